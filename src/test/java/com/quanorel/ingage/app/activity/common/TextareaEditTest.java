package com.quanorel.ingage.app.activity.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text editing: confirm is offered only while the text differs from the one passed in. */
@RunWith(RobolectricTestRunner.class)
public class TextareaEditTest {

	@Test
	public void confirmFollowsChanges() {
		Intent intent = new Intent().putExtra("title", "Note").putExtra("value", "old text");
		TextareaEdit edit = Robolectric.buildActivity(TextareaEdit.class, intent).setup().get();
		EditText text = (EditText) edit.findViewById(R.id.textarea);
		assertFalse(edit.findViewById(R.id.confirm).isEnabled());

		text.setText("new text");
		assertTrue(edit.findViewById(R.id.confirm).isEnabled());

		text.setText("old text");
		assertFalse(edit.findViewById(R.id.confirm).isEnabled());
	}
}
