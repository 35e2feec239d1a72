/*
 * Reports a click and opens the detail activity's delete dialog directly, without the
 * recurring-schedule warning step that ScheduleDetailDeleteClick adds.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DirectDeleteClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    DirectDeleteClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        detail.showDeleteDialog();
    }

}
