/*
 * Checks that R's ids resolve under Robolectric with a plain Application. It inflates
 * list_footer_loading, checks the widget type of two children, and reads a string and the length
 * of a string array.
 */
package com.quanorel.ingage.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packaged resources answer to R's ids: a layout inflates and a string reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

	@Test
	public void layoutAndStringResolveThroughR() {
		Context context = RuntimeEnvironment.getApplication();
		// Inflated with a null root, so no parent is needed.
		View footer = LayoutInflater.from(context).inflate(R.layout.list_footer_loading, null);
		assertTrue(footer.findViewById(R.id.loading_image) instanceof ImageView);
		assertTrue(footer.findViewById(R.id.title) instanceof TextView);
		assertEquals("Loading...", context.getString(R.string.loading));
		// The default_strings array is expected to hold exactly 13 entries.
		assertEquals(13, context.getResources().getStringArray(R.array.default_strings).length);
	}
}
