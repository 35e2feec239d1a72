/*
 * Opens the one-day activity list for a single activity-count row. It passes along the count
 * object, uses the count's type name as the screen title, and adds the colleague currently
 * selected on the statistics screen.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.activity.activityRecord.ActivityOneDayList;

class AttendanceActivityCountClickListener implements View.OnClickListener {
    /**
     * Host screen, used both as the Intent's context and to start the next activity.
     */
    final AttendanceStatistics statistics;
    final JsonActivityCount count;

    AttendanceActivityCountClickListener(AttendanceStatistics attendanceStatistics,
                                         JsonActivityCount jsonActivityCount) {
        statistics = attendanceStatistics;
        count = jsonActivityCount;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(statistics, ActivityOneDayList.class);
        intent.putExtra("value", count);
        intent.putExtra("title", count.typeName);
        intent.putExtra("user", statistics.getSelectedColleague());
        statistics.startActivity(intent);
    }

}
