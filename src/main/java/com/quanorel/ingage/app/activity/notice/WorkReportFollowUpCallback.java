/*
 * Opens WorkReportDetail once the follow-up items for a work report arrive. The report fetched
 * earlier is kept in workReport. onSuccess builds a title from the author's name, a possessive
 * label and a date label, then puts the report, any business types and the follow-up items in the
 * intent. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

/**
 * *获取跟进事项
 */
class WorkReportFollowUpCallback extends ResultHandler {
    final NoticeAdapter adapter;
    /**
     * Report reply from the earlier lookup; it supplies the title data, the report and the
     * business types.
     */
    final JsonWorkReportOne workReport;

    WorkReportFollowUpCallback(NoticeAdapter noticeAdapter, Context context, JsonWorkReportOne jsonWorkReportOne) {
        super(context);
        adapter = noticeAdapter;
        workReport = jsonWorkReportOne;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        JsonFollowUpItems j = (JsonFollowUpItems) je;
        Intent intent = new Intent(adapter.context, WorkReportDetail.class);
        String labelDate = "";
        // Type 1 uses the daily_date template with the long date; any other type uses weekly_date
        // with the week-in-month text. In each case the literal word date in the template is
        // replaced.
        if (workReport.report.type == 1) {
            labelDate = LabelUtils.getTemplateString(adapter.context, R.string.daily_date).replace("date", DateFormatUtils.formatTimeWithKey(workReport.report.date, "long_date"));
        } else {
            labelDate = LabelUtils.getTemplateString(adapter.context, R.string.weekly_date).replace("date", DateFormatUtils.formatWeekInMonth(workReport.report.date));
        }
        // A report with no user gives an empty name, so the title is just the date label.
        String name = workReport.report.user == null ? "" : workReport.report.user.name + LabelUtils.getTemplateString(adapter.context, R.string.whose);
        intent.putExtra("name", name + labelDate);
        intent.putExtra("work_report", workReport.report);
        // businessTypes is added only when non-null and non-empty, so WorkReportDetail may find no
        // such extra.
        if (workReport.businessTypes != null && !workReport.businessTypes.isEmpty()) {
            intent.putExtra("businessTypes", workReport.businessTypes);
        }
        // The follow-up items travel as the "value" extra.
        intent.putExtra("value", j);
        adapter.fragment.startActivity(intent);
    }

    @Override
    protected void onErrorHandled() {
    }
}
