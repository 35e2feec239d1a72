/*
 * Click handler that reports the click to the event trace and then dismisses the dialog given at
 * construction.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter outer;

    final Dialog dialog;

    DialogDismissClickListener(ScheduleTaskAdapter outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
