/*
 * Receives the filter conditions for the statistics screen. On a good result it builds the sift
 * panel, refreshes the source tab text and then loads the records, in that order. A bad result
 * only shows a toast for its scode.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 筛选条件加载回调
 *
 */
class AttendanceStatisticsCallback extends ResultHandler {
    final AttendanceStatistics statistics;

    AttendanceStatisticsCallback(AttendanceStatistics attendanceStatistics, Context context) {
        super(context);
        statistics = attendanceStatistics;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The reply is stored on the screen before its code is checked, so conditionView holds it
        // even when the result is not OK.
        statistics.conditionView = (JsonSmartView) result;
        if (statistics.conditionView.isResultOk()) {
            // 查询字段成功
            statistics.setupSiftPanel();
            statistics.updateSourceText();
            statistics.loadAllRecords(true, false);
        } else {
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), statistics.conditionView.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
