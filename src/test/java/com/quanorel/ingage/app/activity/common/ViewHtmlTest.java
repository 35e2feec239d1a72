/*
 * Tests ViewHtml by starting it with a title and HTML content. It checks what was loaded into its
 * web view, the shown title, the hidden confirm button, and that back finishes it.
 */
package com.quanorel.ingage.app.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The html view (nothing in the code opens it, so it is started with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class ViewHtmlTest {

	@Test
	public void theHtmlIsShownUnderItsTitleAndBackCloses() {
		Intent intent = new Intent().putExtra("title", "Terms").putExtra("content", "<p>Be kind</p>");
		ViewHtml view = Robolectric.buildActivity(ViewHtml.class, intent).setup().get();

		// The shadow records the last loadDataWithBaseURL call on the activity's webView field;
		// the assertions read the data and MIME type passed to it.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(view.webView).getLastLoadDataWithBaseURL();
		assertEquals("<p>Be kind</p>", page.data);
		assertEquals("text/html", page.mimeType);
		assertEquals("Terms", ((TextView) view.findViewById(R.id.title)).getText().toString());
		// This screen only displays content, so the confirm button must be gone, not merely
		// disabled.
		assertEquals(View.GONE, view.findViewById(R.id.confirm).getVisibility());

		// Here back is tapped as a view found by id, not by its label text.
		Touch.tap(view.findViewById(R.id.back));
		assertTrue(view.isFinishing());
	}
}
