/*
 * Keeps WorkToolDetail's send button in step with the comment text after every edit.
 */
package com.quanorel.ingage.app.activity.workTools;

import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * The comment send button works only while the comment has non-blank text.
 */
class CommentInputWatcher extends TextWatchers.AfterChange {
	final WorkToolDetail detail;

	CommentInputWatcher(WorkToolDetail detail) {
		this.detail = detail;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming makes text of only spaces or line breaks count as empty, so "  " disables the
		// button.
		if (TextUtils.isEmpty(s.toString().trim())) {
			// Each branch sets both the enabled flag and the image, so neither keeps a value from
			// the previous edit.
			detail.sendButton.setEnabled(false);
			detail.sendButton.setImageResource(R.drawable.object_btn_send_pressed);
		} else {
			detail.sendButton.setEnabled(true);
			detail.sendButton.setImageResource(R.drawable.object_btn_send_normal);
		}
	}
}
