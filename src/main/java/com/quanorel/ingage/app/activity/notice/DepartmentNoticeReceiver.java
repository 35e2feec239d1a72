package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.Fragment.AppPreferences;

/**
 * Reloads DepartmentNotice from the first page when a new announcement (notify_key 20004) is
 * broadcast.
 */
class DepartmentNoticeReceiver extends BroadcastReceiver {
	final DepartmentNotice activity;

	DepartmentNoticeReceiver(DepartmentNotice activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// All three conditions must hold: the activity is alive, the action is "new_message" and
		// the key is 20004.
		if (!activity.isDestroyed && "new_message".equals(intent.getAction()) && intent.getIntExtra("notify_key", -1) == 20004) {
			// The unread count is read back from AppPreferences rather than from the intent.
			activity.unreadCount = AppPreferences.getAnnouncementCount();
			activity.markAllRead = 0;
			activity.loadAnnouncements();
		}
	}
}
