/*
 * Copies the date-time string confirmed in the picker into CreateTask's plan-time field;
 * cancelling leaves the field unchanged.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.app.widget.DateTimePicker;

class CreateTaskSelectListener implements DateTimePicker.OnConfirmListener {

	final CreateTask createTask;

	CreateTaskSelectListener(CreateTask createTask) {
		this.createTask = createTask;
	}

	@Override
	public void onConfirm(String dateTime) {
		createTask.planTimeText.setText(dateTime);
	}

	@Override
	public void onCancel(String dateTime) {}
}
