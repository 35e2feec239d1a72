/*
 * Menu entry that opens the schedule editor: it hides the activity's task-finish overlay and
 * bottom sheet if they are showing, then starts ScheduleCreate for a result through the host's
 * callback.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;

class ScheduleCreateClickListener implements android.view.View.OnClickListener {

    final CreateMenuClickListener outer;

    ScheduleCreateClickListener(CreateMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Each overlay is checked for null and visibility so a missing or already hidden view is
        // left alone.
        if (((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog != null && ((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog.setVisibility(View.GONE);
        }

        if (((AsyncFragmentActivity) this.outer.host.context).bottomDialog != null && ((AsyncFragmentActivity) this.outer.host.context).bottomDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) this.outer.host.context).bottomDialog.setVisibility(View.GONE);
        }

        Intent intent = new Intent(this.outer.host.context, ScheduleCreate.class);
        // Uses request code 41, the same value as the task, visit-plan and custom-delay launches.
        this.outer.host.callback.startActivityForResult(intent, 41);
    }
}
