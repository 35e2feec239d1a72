/*
 * Success handler for loading filtered follow-up items. The report id, keyword, refresh flag and
 * report given at construction are held unchanged and forwarded with the loaded items to
 * startCreateActivity. This lets the list resume the create flow with the same inputs it
 * requested.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowUpItemsWithFilterCallback extends ResultHandler {

	final WorkReportList list;

	final long reportId;

	final String keyword;

	final JsonWorkReport report;
	final boolean isRefresh;

	FollowUpItemsWithFilterCallback(WorkReportList list, Context context,
			 long reportId, String keyword,boolean isRefresh,
			JsonWorkReport report) {
		super(context);
		this.list = list;
		this.reportId = reportId;
		this.keyword = keyword;
		this.isRefresh = isRefresh;
		this.report = report;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		JsonFollowUpItems followUpItems = (JsonFollowUpItems) je;
		list.startCreateActivity(followUpItems, reportId, keyword, isRefresh, report);
	}

	@Override
	protected void onErrorHandled() {
	}
}
