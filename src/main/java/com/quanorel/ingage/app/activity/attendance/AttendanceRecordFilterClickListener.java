/*
 * Opens the activity record filter screen for a result, with request code 16. It passes the
 * current date range, the loaded activity types, and whether the colleagues list holds anyone.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.activityRecord.ActivityRecordFilter;

class AttendanceRecordFilterClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;

    AttendanceRecordFilterClickListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(statistics, ActivityRecordFilter.class);
        intent.putExtra("start_date", statistics.getCurrentRange()[0]);
        intent.putExtra("end_date", statistics.getCurrentRange()[1]);
        // has_sub_user is false both when colleagues is null and when it is empty.
        intent.putExtra("has_sub_user",
                statistics.colleagues != null && !statistics.colleagues.isEmpty());
        intent.putExtra("values", statistics.activityCounts.types);
        statistics.startActivityForResult(intent, 16);
    }

}
