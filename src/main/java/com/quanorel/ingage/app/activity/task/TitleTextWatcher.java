package com.quanorel.ingage.app.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

/**
 * Confirm is enabled while there is text, or always when an empty value is allowed; the clear
 * button shows only while there is text.
 */
class TitleTextWatcher implements TextWatcher {
	final TaskTitleEdit titleEdit;
	final boolean canBeNull;
	final TextView confirm;

	TitleTextWatcher(TaskTitleEdit titleEdit, boolean canBeNull, TextView confirm) {
		this.titleEdit = titleEdit;
		this.canBeNull = canBeNull;
		this.confirm = confirm;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		confirm.setEnabled(canBeNull || !TextUtils.isEmpty(s));
		titleEdit.findViewById(R.id.delete).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
