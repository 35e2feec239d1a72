/*
 * Handles each page of the announcement list. It also dismisses the matching system notification
 * and picks the footer state from hasMore and whether the list is empty.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAnnouncements;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Shows a page of announcements in DepartmentNotice; the first page replaces the list. The type
 * list gets an "all" entry in front for the title filter.
 */
class DepartmentNoticeCallback extends ResultHandler {
	final DepartmentNotice activity;

	DepartmentNoticeCallback(DepartmentNotice activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// A reply that arrives after the activity is destroyed is dropped, so no views are
		// touched.
		if (activity.isDestroyed) {
			return;
		}
		// markAllRead works as the page counter, and 1 means the first page was just requested, so
		// the old rows are cleared before these are added.
		if (activity.markAllRead == 1) {
			activity.announcements.clear();
		}
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20004);
		activity.announcementsResult = (JsonAnnouncements) result;
		JsonIdName all = new JsonIdName();
		all.id = -1;
		all.name = LabelUtils.getLabelFromApp(R.string.all_announcement);
		// The "all" entry with id -1 goes in at index 0, ahead of the server's types.
		activity.announcementsResult.types.add(0, all);
		activity.announcements.addAll(activity.announcementsResult.announcements);
		activity.adapter.checkEmpty();
		activity.listView.onRefreshComplete();
		// hasMore wins even for an empty list, giving state 0. Otherwise an empty list gives 3 and
		// a non-empty one gives 2.
		if (activity.announcementsResult.hasMore) {
			activity.adapter.setState(0);
		} else if (activity.announcements.isEmpty()) {
			activity.adapter.setState(3);
		} else {
			activity.adapter.setState(2);
		}
		activity.updateTitle();
	}

	@Override
	protected void onErrorHandled() {
		// The page counter steps back, so a retry requests the same page again.
		activity.markAllRead--;
		activity.adapter.setState(4);
		activity.listView.onRefreshComplete();
	}
}
