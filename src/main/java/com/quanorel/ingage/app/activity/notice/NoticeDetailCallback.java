package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAnnouncement;
import com.quanorel.ingage.app.JsonElement.JsonHtmlContent;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Shows the announcement's html in DepartmentNoticeDetail. The announcement is now read, so the
 * list gets its id back ("uid") to drop its unread mark.
 */
class NoticeDetailCallback extends ResultHandler {
	final DepartmentNoticeDetail detail;
	final JsonAnnouncement announcement;

	NoticeDetailCallback(DepartmentNoticeDetail detail, Context context, JsonAnnouncement announcement) {
		super(context);
		this.detail = detail;
		this.announcement = announcement;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		detail.content = (JsonHtmlContent) je;
		detail.contentView.loadDataWithBaseURL(null, detail.content.content, "text/html", "utf-8", null);
		Intent data = new Intent();
		data.putExtra("uid", announcement.id);
		detail.setResult(Activity.RESULT_OK, data);
	}

	@Override
	protected void onErrorHandled() {
	}
}
