/*
 * Submit button of the reject-reason form. A blank reason is refused with a long toast; otherwise
 * a rejected response carrying the reason is sent through the detail activity.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RejectReasonClickListener implements View.OnClickListener {

    final ScheduleDetail detail;
    final EditText reasonInput;

    RejectReasonClickListener(ScheduleDetail detail, EditText reasonInput) {
        this.detail = detail;
        this.reasonInput = reasonInput;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The text is trimmed before the check, so a reason of only spaces counts as empty. The
        // text passed to respondToSchedule below is the untrimmed original.
        if (TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
            LabelUtils.makeLabelToast(detail,
                    LabelUtils.getLabelFromApp(R.string.task_reject_reason_empty),
                    Toast.LENGTH_LONG).show();
        } else {
            detail.respondToSchedule(ScheduleDetail.STATUS_REJECTED.shortValue(), reasonInput.getText().toString());
        }
    }

}
