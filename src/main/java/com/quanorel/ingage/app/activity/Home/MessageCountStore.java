package com.quanorel.ingage.app.activity.Home;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.socket.NotificationMessage;
import com.quanorel.ingage.app.socket.StartSocketService;

/**
 * Static preference keys plus last-seen counters. The counters are process-wide statics with no
 * locking.
 */
public class MessageCountStore {
	public static final String KEY_FEED_COUNT = "feed_count";
	public static final String KEY_FEED_AT_ME_COUNT = "feed_at_me_count";
	public static final String KEY_MESSAGE_COUNT = "message_count";
	public static final String KEY_NOTIFY_COUNT = "notify_count";
	public static final String KEY_ANNOUNCE_COUNT = "announce_count";
	public static final String KEY_REMIND_COUNT = "remind_count";
	public static final String KEY_TIME_OUT = "time_out";
	public static final String KEY_POSITION = "position";
	public static final String KEY_MENU_COUNT = "menu_count";
	public static final String KEY_SAVED_VERSION = "saved_version";
	public static final String KEY_SAVED_VERSION_FOR_PM = "saved_version_for_pm";
	public static final String KEY_SAVED_VERSION_FOR_TASK_CREATE = "saved_version_for_task_create";
	public static final String KEY_SAVED_VERSION_FOR_REPORT = "saved_version_for_report";
	public static final String KEY_SAVED_VERSION_FOR_TASK_SCHEDULE = "saved_version_for_task_schedule";
	public static final String KEY_USER_LOGIN = "user_login";

	public static int lastFeedCount = 0;
	public static int lastAtMeCount = 0;
	public static int lastNotifyCount = 0;
	public static int lastAnnounceCount = 0;
	public static int lastMenuCount = 0;
	public static int lastRemindCount = 0;

	/**
	 * Wipes the whole preferences file and keeps only the listed values. The apk guide time is
	 * keyed by the file path: download dir "/" + "5.2" + ".apk" becomes ".../5.2.apk". Counts are
	 * reset to 0, and every other stored key is lost.
	 */
	public static void saveAndClearCounts() {
		String filePath = CacheManager.getInstance().getDownloadDir() + "/";
		UpdateInfo info = UpdateInfo.load();
		String fileName = filePath + info.version + ".apk";
		final User user = UserPrefs.loadUser();
		String userLogin = "";
		// The token is read only for a logged-in user; otherwise an empty string is stored.
		if (!UserPrefs.isLoggedIn()) {
			userLogin = "";
		} else {
			userLogin = user.getToken();
		}
		SharedPreferences pref = AppContext.getInstance().getPreferences();
		// These values must be read before the edit below. Editor.clear() is applied before the
		// puts of the same commit, whatever the call order.
		long guideTime = pref.getLong(fileName, 0);
		String queryVersion = pref.getString(KEY_SAVED_VERSION, null);

		String saved_version_for_PM = pref.getString(KEY_SAVED_VERSION_FOR_PM,
				null);
		Boolean saved_version_for_task_create = pref.getBoolean(
				KEY_SAVED_VERSION_FOR_TASK_CREATE, false);

		Boolean saved_version_for_report = pref.getBoolean(
				KEY_SAVED_VERSION_FOR_REPORT, false);

		Boolean saved_version_for_task_sche = pref.getBoolean(
				KEY_SAVED_VERSION_FOR_TASK_SCHEDULE, false);
		pref.edit().clear().putInt(KEY_MESSAGE_COUNT, 0)
				.putInt(KEY_FEED_COUNT, 0).putInt(KEY_FEED_AT_ME_COUNT, 0)
				.putInt(KEY_NOTIFY_COUNT, 0).putInt(KEY_REMIND_COUNT, 0)
				.putLong(fileName, guideTime)
				.putString(KEY_SAVED_VERSION, queryVersion)
				.putString(KEY_SAVED_VERSION_FOR_PM, saved_version_for_PM)
				.putBoolean(KEY_SAVED_VERSION_FOR_TASK_CREATE,
						saved_version_for_task_create)
				.putBoolean(KEY_SAVED_VERSION_FOR_REPORT,
						saved_version_for_report)
				.putBoolean(KEY_SAVED_VERSION_FOR_TASK_SCHEDULE,
						saved_version_for_task_sche)
				.putString(KEY_USER_LOGIN, userLogin).commit();
	}

	/**
	 * Returns "" when nothing has been stored.
	 */
	public static String getUserLogin() {
		return AppContext.getInstance().getPreferences()
				.getString(KEY_USER_LOGIN, "");
	}

	public static void clearUserLogin() {
		AppContext.getInstance().getPreferences().edit()
				.remove(KEY_USER_LOGIN).commit();
	}

	/**
	 * Copies the current counts into the baselines, so the next notifyCountIncreases reports only
	 * growth after this point.
	 */
	public static void snapshotCounts() {
		lastFeedCount = AppPreferences.getFeedCount();
		lastAtMeCount = AppPreferences.getPrivateMessageCount();
		lastNotifyCount = AppPreferences.getNoticeCount();
		lastAnnounceCount = AppPreferences.getAnnouncementCount();
		lastMenuCount = AppPreferences.getReminderCount();
		lastRemindCount = AppPreferences.getAtCount();
	}

	/*
	 * 通知数是否增加
	 */
	public static void notifyCountIncreases(Context context, boolean saveOnly) {
		// Returns early and leaves every baseline unchanged.
		if (AppPreferences.isUseJiguang()) {
			return;
		}
		int count = 0;
		// The feed baseline is refreshed without any notification.
		lastFeedCount = AppPreferences.getFeedCount();
		count = AppPreferences.getPrivateMessageCount();
		// Each counter follows the same rule. A rise sends the difference as the source: baseline
		// 3 and count 5 gives 2. The baseline is then set to the count, so the same rise is never
		// reported twice. This still happens when there is no service instance, and a drop only
		// lowers the baseline. A message is shown only when saveOnly is true, and then with notify
		// = false.
		if (lastAtMeCount < count) {
			NotificationMessage message = new NotificationMessage(2000, "");
			StartSocketService s = StartSocketService.getInstance();
			if (s != null) {
				message.setSource(count - lastAtMeCount);
				if (saveOnly) {
					message.notify = false;
					StartSocketService.showNotification(s, context, message);
				}
			}
		}
		lastAtMeCount = count;
		count = AppPreferences.getNoticeCount();
		if (lastNotifyCount < count) {
			NotificationMessage message = new NotificationMessage(20002, "");
			StartSocketService s = StartSocketService.getInstance();
			if (s != null) {
				message.setSource(count - lastNotifyCount);
				if (saveOnly) {
					message.notify = false;
					StartSocketService.showNotification(s, context, message);
				}
			}
		}
		lastNotifyCount = count;
		count = AppPreferences.getAnnouncementCount();
		if (lastAnnounceCount < count) {
			NotificationMessage message = new NotificationMessage(20004, "");
			StartSocketService s = StartSocketService.getInstance();
			if (s != null) {
				message.setSource(count - lastAnnounceCount);
				if (saveOnly) {
					message.notify = false;
					StartSocketService.showNotification(s, context, message);
				}
			}
		}
		lastAnnounceCount = count;
		count = AppPreferences.getReminderCount();
		if (lastMenuCount < count) {
			NotificationMessage message = new NotificationMessage(20005, "");
			StartSocketService s = StartSocketService.getInstance();
			if (s != null) {
				message.setSource(count - lastMenuCount);
				if (saveOnly) {
					message.notify = false;
					StartSocketService.showNotification(s, context, message);
				}
			}
		}
		lastMenuCount = count;
		count = AppPreferences.getAtCount();
		if (lastRemindCount < count) {
			NotificationMessage message = new NotificationMessage(20003, "");
			StartSocketService s = StartSocketService.getInstance();
			if (s != null) {
				message.setSource(count - lastRemindCount);
				if (saveOnly) {
					message.notify = false;
					StartSocketService.showNotification(s, context, message);
				}
			}
		}
		lastRemindCount = count;
	}
}
