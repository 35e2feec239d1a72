/*
 * Copies the date text a DateTimePicker confirms into TaskCreate's plan time view as it is;
 * cancelling leaves the view, and so the shown time, unchanged.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.app.widget.DateTimePicker;

class PlanTimeConfirmListener implements DateTimePicker.OnConfirmListener {
    final TaskCreate taskCreate;

    PlanTimeConfirmListener(TaskCreate taskCreate) {
        this.taskCreate = taskCreate;
    }

    @Override
    public void onConfirm(String date) {
        // AlarmCreateTask later parses this text with TaskCreate.DATE_FORMAT.
        taskCreate.planTimeView.setText(date);
    }

    @Override
    public void onCancel(String date) {

    }
}
