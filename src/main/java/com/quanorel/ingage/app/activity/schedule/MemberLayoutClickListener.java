/*
 * Click handler for the member layout that leaves delete mode. When deleteMode is set, it clears
 * the field directly and reloads the members so the layout redraws in normal mode.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MemberLayoutClickListener implements View.OnClickListener {
    final ScheduleAndTaskMemberLayout layout;

    MemberLayoutClickListener(ScheduleAndTaskMemberLayout scheduleAndTaskMemberLayout) {
        this.layout = scheduleAndTaskMemberLayout;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // Outside delete mode a click does nothing besides the trace call.
        if (this.layout.deleteMode) {
            this.layout.deleteMode = false;
            this.layout.reloadMembers();
        }
    }
}
