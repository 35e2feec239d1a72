/*
 * Handles the follow-up items reply for one work report by opening WorkReportDetail. It passes the
 * report, its follow-up items, any business types and a heading naming the author and the report
 * date.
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
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

class WorkReportOpener extends ResultHandler {
	final MentionsList mentionsList;
	final JsonWorkReportOne workReport;

	WorkReportOpener(final MentionsList mentionsList, Context c,
			final JsonWorkReportOne workReport) {
		super(c);
		this.mentionsList = mentionsList;
		this.workReport = workReport;
	}

	/**
	 * Does nothing on error, so no screen is opened.
	 */
	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement jo) {
		JsonFollowUpItems item = (JsonFollowUpItems) jo;
		Intent intent = new Intent(mentionsList, WorkReportDetail.class);
		// The template's "date" placeholder is replaced with either the long date or the week of
		// the month.
		String date = "";
		// type 1 is a daily report, anything else is shown as weekly
		if (workReport.report.type == 1) {
			date = LabelUtils.getTemplateString(mentionsList,
					R.string.daily_date).replace(
					"date",
					DateFormatUtils.formatTimeWithKey(workReport.report.date,
							"long_date"));
		} else {
			date = LabelUtils.getTemplateString(mentionsList,
					R.string.weekly_date).replace("date",
					DateFormatUtils.formatWeekInMonth(workReport.report.date));
		}
		// With a null user the heading is only the date; otherwise it is the user's name, the
		// whose label, then the date.
		intent.putExtra(
				"name",
				(workReport.report.user == null ? "" : workReport.report.user.name
						+ LabelUtils.getTemplateString(mentionsList,
								R.string.whose))
						+ date
						);
		intent.putExtra("work_report", workReport.report);
		// The business types extra is added only when the list is non-empty, so the receiving
		// screen may not find it.
		if (workReport.businessTypes != null
				&& !workReport.businessTypes.isEmpty()) {
			intent.putExtra("businessTypes", workReport.businessTypes);
		}
		intent.putExtra("value", item);
		mentionsList.startActivity(intent);
	}
}
