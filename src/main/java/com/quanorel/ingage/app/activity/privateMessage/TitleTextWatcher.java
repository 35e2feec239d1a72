/*
 * Keeps the title editor's controls in step with its text after every edit. The confirm button is
 * enabled, and the delete icon shown, only when the text is non-empty and differs from
 * titleEdit.value; the counter always shows the length over 20.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

class TitleTextWatcher implements TextWatcher {
	final MessageTitleEdit titleEdit;

	TitleTextWatcher(MessageTitleEdit titleEdit) {
		this.titleEdit = titleEdit;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		TextView btnTextView = (TextView) titleEdit.findViewById(R.id.confirm);
		// With value "Team", typing "Team" again disables confirm, while "Team2" enables it;
		// clearing the text hides the delete icon.
		if (!TextUtils.isEmpty(s) && !s.toString().equals(titleEdit.value)) {
			btnTextView.setEnabled(true);
			titleEdit.findViewById(R.id.delete).setVisibility(View.VISIBLE);
		}
		else {
			btnTextView.setEnabled(false);
			titleEdit.findViewById(R.id.delete).setVisibility(View.GONE);
		}
		titleEdit.countView.setText(String.valueOf(s.length()) + "/20");
	}
}
