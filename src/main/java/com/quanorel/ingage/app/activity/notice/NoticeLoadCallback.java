/*
 * Handles the reply to a system notice page request. It merges the notices into the activity's
 * shared list, cancels the notice notification, zeroes the stored count and hides the unread
 * badge, then sets the adapter's footer state from hasMore and the list size.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonNotices;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Appends a page of system notices to SystemNotifications. A load from noticeId 0 replaces the
 * list; the stored notice count is cleared once the notices are shown.
 */
class NoticeLoadCallback extends ResultHandler {
	final SystemNotifications activity;

	NoticeLoadCallback(SystemNotifications activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		// A reply that arrives after the activity is destroyed is dropped before any view is
		// touched.
		if (activity.destroyed) {
			return;
		}
		JsonNotices result = (JsonNotices) je;
		if (activity.noticeId == 0) {
			activity.notices.clear();
		}
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20002);
		AppPreferences.setNoticeCount(0);
		activity.unreadCountView.setVisibility(View.GONE);
		activity.hasMore = result.hasMore;
		activity.notices.addAll(result.notices);
		activity.adapter.checkEmpty();
		// For example, hasMore false with 5 notices gives state 2, and hasMore false with none
		// gives state 3.
		if (activity.hasMore) {
			activity.adapter.setState(0);
		} else if (activity.notices.isEmpty()) {
			activity.adapter.setState(3);
		} else {
			activity.adapter.setState(2);
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onErrorHandled() {
		// The refresh is ended on failure just as on success.
		activity.adapter.setState(4);
		activity.listView.onRefreshComplete();
	}
}
