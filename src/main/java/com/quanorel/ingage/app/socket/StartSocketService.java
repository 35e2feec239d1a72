package com.quanorel.ingage.app.socket;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.notice.ActivityForJump;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageSync;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.code.lock.GestureActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.SystemInfo;

import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class StartSocketService extends Service implements NetStatus.NetStatusListener {
	private static StartSocketService instance;

	public static final int HEARTBEAT_INTERVAL = 30 * 60 * 1000;

	public static final int GESTURE_CHECK_INTERVAL = 3 * 60 * 1000;

	SocketClient socketTask;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		NetStatus.getInstance(this).addListener(this);
		connect();
		IngageApplication.getAlarmManager(getApplicationContext())
				.cancel(getGuardIntent(this));
		IngageApplication.getAlarmManager(getApplicationContext())
				.setRepeating(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis(), HEARTBEAT_INTERVAL,
						getGuardIntent(this));
		IngageApplication.getAlarmManager(getApplicationContext())
				.cancel(getGestureLockIntent(this));
		IngageApplication.getAlarmManager(getApplicationContext())
				.setRepeating(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis(), GESTURE_CHECK_INTERVAL,
						getGestureLockIntent(this));

	}

	public static StartSocketService getInstance() {
		return instance;
	}

	public void emptyHook() {

	}

	public void connect() {
		new Thread(new StartSocketTask(this)).start();

	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	public static void showNotification(StartSocketService service,
			Context context, NotificationMessage m) {
		if (service != null) {
			service.updateNotificationFields(context, m);
		}
		if (m.source <= 0)
			// 不在notification 栏上显示通知
			return;

		Intent newMessage = new Intent();
		newMessage.setAction("new_message");
		newMessage.putExtra("notify_key", m.type);
		newMessage.putExtra("notify_value", m.getContent());
		context.sendBroadcast(newMessage);

		if (((m.getType() == 2000) || m.getType() == 20002
				|| m.getType() == 20003
				|| m.getType() == 20004 || (m.getType() == 20005))
				&& Setting.isNotificationEnabled()) {

			if ((m.getType() != 2000)
					|| (!TextUtils.equals(m.getRelatedId(),
							"sound_off"))) {
				Notification n = new Notification(R.drawable.notification, "",
						System.currentTimeMillis());
				if (Setting.isNotificationSoundEnabled())
					n.defaults |= Notification.DEFAULT_SOUND;

				n.defaults |= Notification.DEFAULT_VIBRATE;
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				// 通知灯
				n.ledARGB = 0xFF00FF00;
				n.ledOffMS = 300;
				n.ledOnMS = 1000;
				n.flags |= Notification.FLAG_SHOW_LIGHTS;
				Intent intent = new Intent();
				PendingIntent contentIntent;
				// 是否在同一个对话中
				boolean isDetailOpen = false;
				if (m.type == 2000) {
					for (Map.Entry<Long, PMDetail> entry : PMDetail.sActiveDetails
							.entrySet()) {
						try {
							if (Long.valueOf(m.getContent()).equals(entry.getKey())) {
								isDetailOpen = true;
								break;
							}
						} catch (Exception e) {

						}
					}
					PrivateMessageSync.refreshPrivateMessages();
				}

				if (isDetailOpen) {
					intent.setAction("message");
					intent.putExtra("notify_key",
							m.type);
					intent.putExtra("notify_value",
							m.getContent());
					contentIntent = PendingIntent.getBroadcast(context,
							m.getType(), intent, PendingIntent.FLAG_ONE_SHOT);
				} else if (m.type == 20005) {
					intent.setClass(context, ActivityForJump.class);
					intent.putExtra("from_notification",
							true);
					intent.putExtra("notify_key",
							m.type);
					intent.putExtra("notify_value",
							m.getContent());
					DebugLog.logError("notify_value", m.getContent());
					contentIntent = PendingIntent.getActivity(context,
							m.getType(), intent, PendingIntent.FLAG_ONE_SHOT);
				} else {
					intent.setClass(context, AsyncFragmentActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					intent.putExtra("from_notification",
							true);
					intent.putExtra("notify_key",
							m.type);
					intent.putExtra("notify_value",
							m.getContent());
					DebugLog.logError("notify_value", m.getContent());
					contentIntent = PendingIntent.getActivity(context,
							m.getType(), intent, PendingIntent.FLAG_ONE_SHOT);
				}
				n.contentIntent = contentIntent;
				n.setLatestEventInfo(context, service.getTitle(),
						service.getContent(), contentIntent);
				n.tickerText = service.getTicker();
				NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.notify(m.getType(), n);
			}
		}
	}

	String title;
	String content;
	String ticker;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTicker() {
		return ticker;
	}

	public void updateNotificationFields(Context context, NotificationMessage m) {
		content = "";
		switch (m.type) {
		// 私信
		case 2000:
			title = LabelUtils.getTemplateString(context,
					R.string.new_message);
			if (!TextUtils.isEmpty(m.getContent()) && (m.notify)) {
				AppPreferences.setPrivateMessageCount(AppPreferences
						.getPrivateMessageCount() + m.source);
			}
			final String privateCount = String.valueOf(AppPreferences
					.getPrivateMessageCount());
			if (AppPreferences.getPrivateMessageCount() == 1) {
				content = m.getChannel();
				if (!TextUtils.isEmpty(m.getTitle())) {
					title = m.getTitle();
				}
				if (TextUtils.isEmpty(content)) {
					content = LabelUtils.getTemplateString(context,
							R.string.notify_message)
							.replace("N", privateCount);
				}
			} else
				content = LabelUtils.getTemplateString(context,
						R.string.notify_message).replace("N", privateCount);
			m.source = AppPreferences.getPrivateMessageCount();
			MessageCountStore.lastAtMeCount = m.source;
			break;
		// 通知
		case 20002:
			title = LabelUtils.getTemplateString(context,
					R.string.new_notification);
			int count = AppPreferences.getNoticeCount();
			AppPreferences
					.setNoticeCount(count + (m.notify ? m.source : 0));
			final String noticeCount = String.valueOf(AppPreferences
					.getNoticeCount());
			content = LabelUtils.getTemplateString(context,
					R.string.notify_notification).replace("N", noticeCount);
			m.source = AppPreferences.getNoticeCount();
			MessageCountStore.lastNotifyCount = m.source;
			break;
		case 20003:
			title = LabelUtils.getTemplateString(context,
					R.string.new_feed);
			count = AppPreferences.getAtCount();
			AppPreferences
					.setAtCount(count + (m.notify ? m.source : 0));
			final String atCount = String.valueOf(AppPreferences
					.getAtCount());
			content = LabelUtils.getTemplateString(context,
					R.string.message_notice);
			m.source = AppPreferences.getAtCount();
			MessageCountStore.lastRemindCount = m.source;
			break;
		// 公告
		case 20004:
			title = LabelUtils.getTemplateString(context,
					R.string.new_announce);
			count = AppPreferences.getAnnouncementCount();
			AppPreferences.setAnnouncementCount(count
					+ (m.notify ? m.source : 0));
			final String announceCount = String
					.valueOf(AppPreferences.getAnnouncementCount());
			content = LabelUtils.getTemplateString(context,
					R.string.notify_announce).replace("N", announceCount);
			m.source = AppPreferences.getAnnouncementCount();
			MessageCountStore.lastAnnounceCount = m.source;
			break;
		// 待办
		case 20005:
			title = LabelUtils.getTemplateString(context,
					R.string.new_remind);
			count = AppPreferences.getReminderCount();
			AppPreferences.setReminderCount(count
					+ (m.notify ? m.source : 0));
			final String remindCount = String.valueOf(AppPreferences
					.getReminderCount());
			content = LabelUtils.getTemplateString(context,
					R.string.notify_remind).replace("N", remindCount);
			m.source = AppPreferences.getReminderCount();
			MessageCountStore.lastMenuCount = m.source;
			break;
		case 2001:
			count = AppPreferences.getFeedCount();
			AppPreferences.setFeedCount(count + (m.notify ? m.source : 0));
			m.source = AppPreferences.getFeedCount();
			MessageCountStore.lastFeedCount = m.source;
			break;
		}

		if (!TextUtils.isEmpty(m.getChannel())) {
			content = m.getChannel();
		}

		this.ticker = m.getTitle();

		if (TextUtils.isEmpty(ticker)) {
			ticker = title;
		}
	}

	public static boolean isServiceRunning(Context context, Class cls) {

		boolean isRunning = false;

		ActivityManager am = (ActivityManager) (context
				.getSystemService(Context.ACTIVITY_SERVICE));

		List<ActivityManager.RunningServiceInfo> serviceList = am
				.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(
					cls.getName()) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	@Override
	public void onDestroy() {
		NetStatus.getInstance(this).removeListener(this);
		stopSocketTask();
		DebugLog.logError("StartSocketService", "ondestroy");
		super.onDestroy();
	}

	@Override
	public void onNetOff() {

	}

	public void stopSocketTask() {
		if (socketTask != null)
			socketTask.disconnect(true);
	}

	@Override
	public void onNetOn() {
		DebugLog.logError("StartSocketService", "onNetworkOn");
		connect();
	}

	public static PendingIntent getGuardIntent(Context context) {
		Intent intent = new Intent(context.getApplicationContext(),
				ServiceGuard.class);
		intent.setAction("service_guard_action");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context.getApplicationContext(), 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

	public static PendingIntent getGestureLockIntent(Context context) {
		Intent intent = new Intent(context.getApplicationContext(),
				ServiceGestureLock.class);
		intent.setAction("service_gesture_lock_action");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context.getApplicationContext(), 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

	public static void fetchUnreadCount(Context context) {
		context = context.getApplicationContext();
		Url updateUrl = new Url("/mobile/count/new.action");
		updateUrl.put("currentFirstFeedId",
				FeedList.getLatestFeedId(context));
		UpdateInfo version = UpdateInfo.load();
		String versionName = SystemInfo.getVersionNameOrEmpty(context);
		if (version.version == null)
			updateUrl.put("version", versionName);
		else
			updateUrl.put("version", version.version);
		ResponseHandler<JsonMenuItemCount> handler = new ResponseHandler<JsonMenuItemCount>(
				JsonMenuItemCount.class);
		Request request = new Request(updateUrl, handler,
				UserPrefs.loadUser().getToken(), 0);
		HttpConnectionUtils.executeRequest(request);
		JsonMenuItemCount response = (JsonMenuItemCount) request.response
				.getElement();
		DebugLog.logError("Socket Receiver,url", "restart from receiver,"
				+ updateUrl);
		if (response != null && response.isResultOk()) {
			MessageCountStore.notifyCountIncreases(context, true);
		}
	}

	public static class ServiceGestureLock extends BroadcastReceiver {

		private SharedPreferences sp;
		// 上次点击时间
		private long lastTouchTime;
		// 手势是否开启
		private boolean isGestureOpen;

		// 是否三分钟锁定
		private boolean lockTime;
		// 是否前台
		private boolean isForeground;

		private SharedPreferences globalSP;
		private boolean isLogin;

		@Override
		public void onReceive(Context context, Intent intent) {
			globalSP = context.getSharedPreferences("lock_app", 0);

			sp = context.getSharedPreferences("lock_app"
					+ globalSP.getString("user_name", ""), 0);
			lastTouchTime = sp.getLong("last_touch_time", 0L);
			isGestureOpen = sp.getBoolean("gesture_is_open",
					false);
			lockTime = sp.getBoolean("lock_time_three_minutes", true);
			isForeground = sp
					.getBoolean("is_foreground_key", false);
			isLogin = globalSP.getBoolean("isLogin", false);

			if (isGestureOpen && isLogin && lockTime) {
				if (System.currentTimeMillis() - lastTouchTime >= GESTURE_CHECK_INTERVAL) {
					if (!isForeground) {
						sp.edit()
								.putBoolean(
										"come_back_show_gesture",
										true).commit();
					}
					if (!GestureActivity.isActive && isForeground) {
						Intent gestureIntent = new Intent();
						gestureIntent.setClass(context, GestureActivity.class);
						gestureIntent.putExtra("mode",
								3);
						sp.edit().putInt("gesture_mode",
								3).commit();
						gestureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(gestureIntent);
					}
				}
			}

		}
	}

	public static class ServiceGuard extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (AppPreferences.isUseJiguang()) {
				return;
			}
			if (UserPrefs.isLoggedIn()) {
				new Thread(new ServiceGuardTask(this, context)).start();
			}

		}

	}

}
