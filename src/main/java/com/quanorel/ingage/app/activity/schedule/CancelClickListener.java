/*
 * Click handler for a dialog's cancel button: it reports the click to NBSEventTrace and then
 * dismisses the dialog it was built with, changing nothing else.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final Schedule schedule;
    final Dialog dialog;

    CancelClickListener(Schedule schedule, Dialog dialog) {
        this.schedule = schedule;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
