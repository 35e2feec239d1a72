/*
 * Tests ItemTextareaEdit by starting it with a value and an entry-property key, then pressing
 * confirm or cancel. Confirm must finish with RESULT_OK and return both the edited text and the
 * key; cancel must finish with RESULT_CANCELED.
 */
package com.quanorel.ingage.app.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A record field's text editor (ItemTextareaEdit; nothing in the code installs the row click that
 * opens it, so it is started with that click's extras): the edited text goes back with the field.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemTextareaEditTest {

	/**
	 * Both tests share this start: the initial text "Call first" and a key built the same way the
	 * editor's caller would build it.
	 */
	ItemTextareaEdit open() {
		// buildParamKey turns "order.comment" into "paramMap['comment']", as asserted at the end
		// of the confirm test; the part before the dot is dropped.
		Intent intent = new Intent().putExtra("value", "Call first")
				.putExtra("entryPropertyNameKey", EntityDataHolder.buildParamKey("order.comment"));
		return Robolectric.buildActivity(ItemTextareaEdit.class, intent).setup().get();
	}

	@Test
	public void theEditedTextGoesBackWithItsField() {
		ItemTextareaEdit edit = open();
		((EditText) edit.findViewById(R.id.textarea)).setText("Deliver by noon");
		edit.findViewById(R.id.confirm).performClick();

		ShadowActivity shadow = shadowOf(edit);
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("Deliver by noon", shadow.getResultIntent().getStringExtra("value"));
		// The key comes back exactly as it was passed in, so the caller can tell which field the
		// returned text belongs to.
		assertEquals("paramMap['comment']", shadow.getResultIntent().getStringExtra("entryPropertyNameKey"));
	}

	@Test
	public void cancelReturnsNothing() {
		ItemTextareaEdit edit = open();
		((EditText) edit.findViewById(R.id.textarea)).setText("Deliver by noon");
		// The text was changed before cancel, yet no result data is expected; only the cancelled
		// result code is checked.
		edit.findViewById(R.id.cancel).performClick();

		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
	}
}
