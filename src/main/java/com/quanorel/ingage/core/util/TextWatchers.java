package com.quanorel.ingage.core.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The text watcher of the core edit field: a field marked in another colour (red as invalid or
 * repeated) turns back to the normal text colour once it is edited.
 */
public class TextWatchers {

	public static void addWatcher(EditText text) {
		text.addTextChangedListener(new ResetColorWatcher(text));
	}

	/** A watcher that acts only once the text has changed: its subclasses give afterTextChanged. */
	public abstract static class AfterChange implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	public static class ResetColorWatcher extends AfterChange {
		final TextView text;

		public ResetColorWatcher(TextView text) {
			this.text = text;
		}

		@Override
		public void afterTextChanged(Editable s) {
			text.setTextColor(Color.parseColor("#FF333333"));
		}
	}
}
