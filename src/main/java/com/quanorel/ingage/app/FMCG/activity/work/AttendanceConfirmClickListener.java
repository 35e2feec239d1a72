/*
 * Confirm button of the early end-work dialog built by AttendanceTimeCheckCallback. It starts no
 * location and only makes the work button for the current mode clickable again.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceConfirmClickListener implements View.OnClickListener {
    final AttendanceTimeCheckCallback owner;

    AttendanceConfirmClickListener(AttendanceTimeCheckCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The two flags are checked separately, so if both were set both buttons would become
        // clickable.
        if (owner.activity.isEndWork)
            owner.activity.endWorkButton.setClickable(true);
        if (owner.activity.isStartWork)
            owner.activity.startWorkButton.setClickable(true);
    }
}
