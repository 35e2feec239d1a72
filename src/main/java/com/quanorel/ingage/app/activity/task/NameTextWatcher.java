package com.quanorel.ingage.app.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * The task name row shows its delete button only while the name holds text.
 */
class NameTextWatcher implements TextWatcher {
	final CreateTask createTask;

	NameTextWatcher(CreateTask createTask) {
		this.createTask = createTask;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		createTask.taskNameRow.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
