/*
 * Checks the entry screen's two layouts, which are chosen by the application's launch count. With
 * the default count, the guide pictures show with one dot per picture and the trial entry is
 * visible. With a count of 1, the version picture shows and the trial entry is invisible. A
 * native-graphics test draws the first two dots into small bitmaps and requires the current dot's
 * colour to differ clearly from the next one.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The entry screen: the guide slideshow with its dots for the CRM version, the version picture otherwise. */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {

	@Test
	public void launchCountZeroShowsTheGuideWithOneDotPerPicture() {
		// No launch count is set here, so this is the screen built with the test application's
		// starting value, which the test name treats as zero.
		LoginHome home = Robolectric.buildActivity(LoginHome.class).setup().get();

		assertEquals(View.VISIBLE, home.findViewById(R.id.pictures).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.sals_version_pic_fmcg).getVisibility());
		// The dot row must have exactly one child per guide image, so adding a picture without a
		// dot, or a dot without a picture, fails here.
		assertEquals(home.directImages.length, home.indexLayout.getChildCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.fast_try).getVisibility());
	}

	/**
	 * NATIVE graphics mode makes drawables actually render into the bitmap; without it, the pixel
	 * reads would not reflect the dots' colours.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theGuidesCurrentDotStandsOutFromTheOthers() {
		LoginHome home = Robolectric.buildActivity(LoginHome.class).setup().get();

		int current = colourOf(home.indexLayout.getChildAt(0));
		int other = colourOf(home.indexLayout.getChildAt(1));
		// This is the sum of the absolute RGB channel differences, ranging from 0 to 765, with
		// alpha ignored. For example, white against 0x808080 gives 3 × 127 = 381 and passes the
		// threshold of 200, while 0x808080 against 0xA0A0A0 gives 3 × 32 = 96 and fails.
		int apart = Math.abs(Color.red(current) - Color.red(other)) + Math.abs(Color.green(current) - Color.green(other))
				+ Math.abs(Color.blue(current) - Color.blue(other));
		assertTrue("dots " + Integer.toHexString(current) + " and " + Integer.toHexString(other), apart > 200);
	}

	/** The colour a dot's picture draws in its middle. */
	static int colourOf(View dot) {
		// An 8×8 bitmap is enough to sample the centre pixel (4,4). The bounds must be set before
		// drawing, because a drawable with empty bounds draws nothing and the pixel would stay
		// transparent 0.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		dot.getBackground().setBounds(0, 0, 8, 8);
		dot.getBackground().draw(new Canvas(bitmap));
		return bitmap.getPixel(4, 4);
	}

	@Test
	public void launchCountOneShowsTheVersionPictureAndHidesTrial() {
		// The count is set before the activity is built because the layout is chosen when the
		// screen is set up.
		IngageApplication.setLaunchCount(RuntimeEnvironment.getApplication(), 1);

		LoginHome home = Robolectric.buildActivity(LoginHome.class).setup().get();

		assertEquals(View.GONE, home.findViewById(R.id.pictures).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.sals_version_pic_fmcg).getVisibility());
		// The trial entry is INVISIBLE rather than GONE, so it keeps its space in the layout.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.fast_try).getVisibility());
	}
}
