/*
 * Delete action on the schedule detail screen. A recurring schedule first gets a two-button hint
 * dialog whose confirm button reaches the delete dialog through ConfirmDeleteClickListener. A
 * one-off schedule goes straight to the delete dialog.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class ScheduleDetailDeleteClick implements View.OnClickListener {

    final ScheduleDetail parent;

    ScheduleDetailDeleteClick(ScheduleDetail detail) {
        this.parent = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any nonzero isRecur counts as recurring; only 0 skips the hint dialog.
        if (parent.schedule.isRecur != 0)
            UiHelper.showTwoButtonDialog(parent,
                    LabelUtils.getTemplateString(parent, R.string.dialog_hint),
                    LabelUtils.getTemplateString(parent, R.string.repeat_schedule_hint),
                    LabelUtils.getTemplateString(parent, R.string.confirm),
                    LabelUtils.getTemplateString(parent, R.string.cancel),
                    new ConfirmDeleteClickListener(this));
        else
            parent.showDeleteDialog();
    }
}
