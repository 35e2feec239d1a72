/*
 * Carries a work-report request's parameters across the follow-up-items load. Once that load
 * succeeds, it passes them with the loaded items to QuickSetShow.startWorkReportCreate. Every
 * field is final and set at construction, so the values used are those given when the request
 * began.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowUpLoadCallback extends ResultHandler {

	final QuickSetShow show;

	final long recordId;

	final String label;

	final int pageIndex;

	final boolean editable;

	final JsonWorkReport report;

	FollowUpLoadCallback(QuickSetShow show, Context context, long recordId,
			String label, int pageIndex, boolean editable, JsonWorkReport report) {
		super(context);
		this.show = show;
		this.recordId = recordId;
		this.label = label;
		this.pageIndex = pageIndex;
		this.editable = editable;
		this.report = report;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// The result is cast without a null check and handed on unchanged.
		JsonFollowUpItems followUpItems = (JsonFollowUpItems) result;
		this.show.startWorkReportCreate(followUpItems, recordId, label,
				pageIndex, editable, report);
	}

	@Override
	protected void onErrorHandled() {
	}
}
