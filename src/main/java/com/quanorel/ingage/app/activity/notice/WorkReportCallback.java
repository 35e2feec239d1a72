/*
 * Opens WorkReportDetail once the follow-up items requested by NoticeRouter.showWorkReportDetail
 * arrive. It combines them with the report fetched earlier and passed in through the constructor,
 * and builds the screen title from the report's owner and a daily or weekly date label.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class WorkReportCallback extends ResultHandler {
	final Context context;
	final JsonWorkReportOne workReportOne;

	WorkReportCallback(Context context, Context pContext,
			JsonWorkReportOne workReportOne) {
		super(context);
		this.context = pContext;
		this.workReportOne = workReportOne;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonFollowUpItems res = (JsonFollowUpItems) k;
		Intent intent = new Intent(context, WorkReportDetail.class);
		// Type 1 uses the daily template with the long date; any other type uses the weekly
		// template with the week-in-month text. String.replace substitutes every occurrence of the
		// literal word "date" in the template.
		String nameString = (workReportOne.report.type == 1 ? LabelUtils
				.getTemplateString(context, R.string.daily_date).replace(
						"date",
						DateFormatUtils.formatTimeWithKey(
								workReportOne.report.date, "long_date"))
				: (LabelUtils.getTemplateString(context,  R.string.weekly_date).replace("date", DateFormatUtils.formatWeekInMonth(workReportOne.report.date))));

		intent
				.putExtra(
						"name",
						(workReportOne.report.user == null ? "" :
						workReportOne.report.user.name + LabelUtils.getTemplateString(
								context, R.string.whose)) + nameString);
		intent.putExtra("work_report", workReportOne.report);
		// businessTypes is attached only when present and non-empty, so the detail screen must
		// cope with that extra being absent.
		if (workReportOne.businessTypes != null
				&& !workReportOne.businessTypes.isEmpty()) {
			intent.putExtra("businessTypes", workReportOne.businessTypes);
		}
		intent.putExtra("value", res);
		context.startActivity(intent);
	}

	@Override
	protected void onErrorHandled() {

	}
}
