/*
 * Closes a dialog shown by ScheduleDetail when the attached view is tapped, after recording the
 * click through NBSEventTrace; nothing else on the screen changes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClick implements View.OnClickListener {
    
    final Dialog dialog;
    
    final ScheduleDetail scheduleDetail;
    
    DialogDismissClick(ScheduleDetail scheduleDetail, Dialog dialog) {
        super();
        this.scheduleDetail = scheduleDetail;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
    
}
