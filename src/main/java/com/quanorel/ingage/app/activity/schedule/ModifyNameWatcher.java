package com.quanorel.ingage.app.activity.schedule;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * In modify mode, confirm stays enabled only while the schedule name holds text.
 */
class ModifyNameWatcher implements TextWatcher {
    final ScheduleCreate activity;

    ModifyNameWatcher(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmView.setEnabled(!TextUtils.isEmpty(s));
    }
}
