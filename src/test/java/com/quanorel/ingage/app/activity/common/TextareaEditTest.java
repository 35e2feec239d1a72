/*
 * Tests the two text screens. TextareaEdit enables confirm only while the text differs from the
 * starting value, and finishes when confirm is tapped. TextareaShow keeps its text unchanged when
 * appended to and hides confirm.
 */
package com.quanorel.ingage.app.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text editing: confirm is offered only while the text differs; the show screen is read-only. */
@RunWith(RobolectricTestRunner.class)
public class TextareaEditTest {

	@Test
	public void confirmFollowsChanges() {
		Intent intent = new Intent().putExtra("title", "Note").putExtra("value", "old text");
		TextareaEdit edit = Robolectric.buildActivity(TextareaEdit.class, intent).setup().get();
		EditText text = (EditText) edit.findViewById(R.id.textarea);
		// The starting text equals the passed value, so confirm begins disabled.
		assertFalse(edit.findViewById(R.id.confirm).isEnabled());

		text.setText("new text");
		assertTrue(edit.findViewById(R.id.confirm).isEnabled());

		// Typing back the original value disables confirm again, so the check compares against the
		// starting value, not against whether any edit happened.
		text.setText("old text");
		assertFalse(edit.findViewById(R.id.confirm).isEnabled());

		text.setText("new text");
		// Touch.tap finds the button by its label text, so the confirm string resource must be
		// what the button shows.
		Touch.tap(edit, edit.getString(R.string.confirm));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void theShowScreenRefusesTyping() {
		Intent intent = new Intent().putExtra("title", "Note").putExtra("value", "fixed text");
		TextareaShow show = Robolectric.buildActivity(TextareaShow.class, intent).setup().get();
		EditText text = (EditText) show.findViewById(R.id.textarea);

		// Appending straight to the Editable, rather than through a key event, must still leave
		// the text as it was.
		text.getText().append("more");

		assertEquals("fixed text", text.getText().toString());
		assertEquals(android.view.View.GONE, show.findViewById(R.id.confirm).getVisibility());
	}
}
