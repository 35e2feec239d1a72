/*
 * Dismisses the dialog given at construction when its view is tapped, after passing the click to
 * the tracing hook; no other state on the detail screen changes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogClickListener implements View.OnClickListener {

    final ScheduleDetail detail;
    final Dialog dialog;

    DismissDialogClickListener(ScheduleDetail detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }

}
