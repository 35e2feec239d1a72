package com.quanorel.ingage.app.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * The task name row shows its delete button only while the name holds text.
 */
class NameTextWatcher extends TextWatchers.AfterChange {
	final CreateTask createTask;

	NameTextWatcher(CreateTask createTask) {
		this.createTask = createTask;
	}

	@Override
	public void afterTextChanged(Editable s) {
		createTask.taskNameRow.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
