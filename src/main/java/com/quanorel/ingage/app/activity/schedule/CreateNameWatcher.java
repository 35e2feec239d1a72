package com.quanorel.ingage.app.activity.schedule;

import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * In create mode, confirm is enabled once the schedule name holds text.
 */
class CreateNameWatcher extends TextWatchers.AfterChange {
    final ScheduleCreate activity;

    CreateNameWatcher(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmView.setEnabled(!TextUtils.isEmpty(s));
    }
}
