/*
 * Checks that a PipelineLayout, hosted as the whole content of a plain activity at 480 by 800
 * pixels, has added the preliminary-approach legend label to its view tree after its first draw.
 */
package com.quanorel.ingage.app.activity.chart.views;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pipeline chart: its first draw lays out the stages and their legend. */
@RunWith(RobolectricTestRunner.class)
public class PipelineLayoutTest {

	@Test
	public void theFirstDrawShowsTheLegend() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		PipelineLayout chart = new PipelineLayout(screen);
		chart.setBackgroundColor(Color.WHITE);
		screen.setContentView(chart, new ViewGroup.LayoutParams(480, 800));
		shadowOf(Looper.getMainLooper()).idle();

		// The draw goes to an off-screen bitmap of the same size. Idling the main looper
		// afterwards lets work the draw posted to the main thread run before the label is looked
		// up.
		chart.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(Touch.find(chart, LabelUtils.getLabelFromApp(R.string.preliminary_approach)));
	}
}
