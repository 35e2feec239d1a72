/*
 * Reports a click on the view to the click-tracing hook, then dismisses the dialog passed in at
 * construction; nothing else on the detail screen changes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDialogClickListener implements View.OnClickListener {

    final ScheduleDetail detail;
    final Dialog dialog;

    CancelDialogClickListener(ScheduleDetail detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }

}
