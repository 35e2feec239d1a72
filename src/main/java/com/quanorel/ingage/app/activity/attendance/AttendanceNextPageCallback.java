/*
 * Receives a page of the user's own attendance records for the statistics list. Page 1 replaces
 * myRecords and later pages add to it. The adapter state set here decides whether the scroll
 * listener asks for another page.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecords;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 统计记录分页加载回调
 *
 */
class AttendanceNextPageCallback extends ResultHandler {
    final AttendanceStatistics statistics;

    AttendanceNextPageCallback(AttendanceStatistics attendanceStatistics, Context context) {
        super(context);
        statistics = attendanceStatistics;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonAttendanceRecords response = (JsonAttendanceRecords) result;
        if (response.isResultOk()) {
            if (statistics.currentPage == 1) {
                statistics.myRecords.clear();
            }
            statistics.myRecords.addAll(response.attendanceRecords);
            statistics.statisticsListView.onRefreshComplete();

            if (response.attendanceRecords.isEmpty()) {
                statistics.statisticsAdapter.setState(3);
            } else {
                // A page of 20 or more records sets state 0, the only state in which reaching the
                // bottom loads again. A shorter page sets state 2; for example, 12 records means
                // scrolling requests no further page.
                if (response.attendanceRecords.size() >= 20) {
                    statistics.statisticsAdapter.setState(0);
                } else {
                    statistics.statisticsAdapter.setState(2);
                }
            }

            statistics.statisticsAdapter.notifyDataSetChanged();
        } else {
            // On a failed result code nothing is added and the adapter state stays as it was; a
            // toast for the scode is shown.
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), response.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        statistics.statisticsAdapter.setState(4);
        statistics.statisticsListView.onRefreshComplete();
        statistics.currentPage--;
    }
}
