package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

class WorkReportDetailCallback extends ResultHandler {
    final AtMeFragment fragment;
    final JsonWorkReportOne workReport;

    WorkReportDetailCallback(AtMeFragment fragment, Context context, JsonWorkReportOne workReport) {
        super(context);
        this.fragment = fragment;
        this.workReport = workReport;
    }

    @Override
    protected void onSuccess(JsonElement followUpItems) {
        JsonFollowUpItems items = (JsonFollowUpItems) followUpItems;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, WorkReportDetail.class);

            String name = "";
            if (workReport.report.type == 1) {
                name = LabelUtils.getTemplateString(activity, R.string.daily_date).replace("date", DateFormatUtils.formatTimeWithKey(workReport.report.date, "long_date"));
            } else {
                name = LabelUtils.getTemplateString(activity, R.string.weekly_date).replace("date", DateFormatUtils.formatWeekInMonth(workReport.report.date));
            }

            name = (workReport.report.user == null ? "" : workReport.report.user.name + LabelUtils.getTemplateString(activity, R.string.whose)) + name;

            intent.putExtra("name", name);
            intent.putExtra("work_report", workReport.report);

            if (workReport.businessTypes != null && !workReport.businessTypes.isEmpty()) {
                intent.putExtra("businessTypes", workReport.businessTypes);
            }

            intent.putExtra("value", items);
            fragment.startActivity(intent);
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
