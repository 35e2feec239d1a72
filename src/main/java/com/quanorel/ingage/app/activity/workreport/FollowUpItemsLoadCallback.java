/*
 * Success handler for loading follow-up items. It casts the response to JsonFollowUpItems and
 * passes it, with the report given at construction, to the list's startDetailActivity. The error
 * hook does nothing extra.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowUpItemsLoadCallback extends ResultHandler {

	final WorkReportList list;

	final JsonWorkReport report;

	FollowUpItemsLoadCallback(WorkReportList list, Context context,
			JsonWorkReport report) {
		super(context);
		this.list = list;
		this.report = report;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		JsonFollowUpItems followUpItems = (JsonFollowUpItems) je;
		list.startDetailActivity(followUpItems, report);
	}

	@Override
	protected void onErrorHandled() {
	}
}
