package com.quanorel.ingage.app.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Confirm is enabled while there is text, or always when an empty value is allowed; the clear
 * button shows only while there is text.
 */
class TitleTextWatcher extends TextWatchers.AfterChange {
	final TaskTitleEdit titleEdit;
	final boolean canBeNull;
	final TextView confirm;

	TitleTextWatcher(TaskTitleEdit titleEdit, boolean canBeNull, TextView confirm) {
		this.titleEdit = titleEdit;
		this.canBeNull = canBeNull;
		this.confirm = confirm;
	}

	@Override
	public void afterTextChanged(Editable s) {
		confirm.setEnabled(canBeNull || !TextUtils.isEmpty(s));
		titleEdit.findViewById(R.id.delete).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
