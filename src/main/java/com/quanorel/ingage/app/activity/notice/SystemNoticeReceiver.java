package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads SystemNotifications from the first page when a new system notice (notify_key 20002)
 * is broadcast.
 */
class SystemNoticeReceiver extends BroadcastReceiver {
	final SystemNotifications activity;

	SystemNoticeReceiver(SystemNotifications activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.destroyed && "new_message".equals(intent.getAction()) && intent.getIntExtra("notify_key", -1) == 20002) {
			activity.notices.clear();
			activity.noticeId = 0;
			activity.loadNotices();
		}
	}
}
