/*
 * Makes a colleague row tappable: a tap hands its JsonColleague to the statistics screen's
 * selectColleague, which handles the selection from there.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;

class AttendanceColleagueClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;
    /**
     * This is fixed at construction, so each row needs its own listener instance.
     */
    final JsonColleague colleague;

    AttendanceColleagueClickListener(AttendanceStatistics attendanceStatistics,
                                     JsonColleague jsonColleague) {
        statistics = attendanceStatistics;
        colleague = jsonColleague;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        statistics.selectColleague(colleague);
    }

}
