/*
 * Option in the visibility dialog that sets the schedule to visible to all. It acts only when
 * isPrivate is 1, sending a clone with isPrivate set to 0 through the detail activity's
 * updateSchedule.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;

class MakePublicClickListener implements View.OnClickListener {

    final VisibilityDialogClickListener parent;

    MakePublicClickListener(VisibilityDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A schedule that is already public (isPrivate 0) sends no request.
        if (parent.detail.schedule.isPrivate == 1) {
            JsonSchedule json = parent.detail.schedule.clone();
            json.isPrivate = 0;
            parent.detail.updateSchedule(json, null, false);
        }
    }

}
