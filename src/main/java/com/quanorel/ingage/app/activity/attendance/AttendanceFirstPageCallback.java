/*
 * Receives one page of attendance records for the statistics screen's records list and updates the
 * list and the adapter state. A recordsRequestCount of 1 marks a fresh load, so the old records
 * are dropped before the new ones are added.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecords;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 考勤记录列表加载回调
 *
 */
class AttendanceFirstPageCallback extends ResultHandler {
    final AttendanceStatistics statistics;

    AttendanceFirstPageCallback(AttendanceStatistics attendanceStatistics, Context context) {
        super(context);
        statistics = attendanceStatistics;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonAttendanceRecords response = (JsonAttendanceRecords) result;
        if (response.scode.equals("0")) {
            if (statistics.recordsRequestCount == 1) {
                statistics.allRecords.clear();
            }
            statistics.allRecords.addAll(response.attendanceRecords);
            statistics.recordsListView.onRefreshComplete();
            // State 2 is set after every successful page and is replaced by state 3 when the
            // combined list is empty.
            statistics.recordsAdapter.setState(2);
            if (statistics.allRecords == null || statistics.allRecords.size() < 1) {
                statistics.recordsAdapter.setState(3);
            }
            statistics.recordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled() {
        statistics.recordsAdapter.setState(4);
        statistics.recordsListView.onRefreshComplete();
        // After a failure, recordsRequestCount is stepped back by one, alongside error state 4.
        statistics.recordsRequestCount--;
    }
}
