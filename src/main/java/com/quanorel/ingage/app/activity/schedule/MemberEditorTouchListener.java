/*
 * Touch handler on the member editor that leaves delete mode: if the member layout is in delete
 * mode, it switches the mode off and reloads the members so the layout redraws.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MemberEditorTouchListener implements View.OnTouchListener {
    final ScheduleAndTaskMemberEditor owner;

    MemberEditorTouchListener(ScheduleAndTaskMemberEditor scheduleAndTaskMemberEditor) {
        this.owner = scheduleAndTaskMemberEditor;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        NBSEventTrace.onTouchEvent(paramView, paramMotionEvent);
        if (this.owner.memberLayout.getDeleteMode()) {
            this.owner.memberLayout.setDeleteMode(false);
            this.owner.memberLayout.reloadMembers();
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // click and scroll handling.
        return false;
    }
}
