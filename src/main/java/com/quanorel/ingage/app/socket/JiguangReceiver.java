package com.quanorel.ingage.app.socket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.notice.ActivityForJump;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageSync;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Calendar;
import java.util.Map;

public class JiguangReceiver extends BroadcastReceiver {

	String title;
	String content;
	String ticker;

	public void prepareNotification(Context context, NotificationMessage m) {
		// 替换通知内容
		content = "";
		switch (m.type) {
		// 私信
		case 2000:
			title = LabelUtils.getTemplateString(context, R.string.new_message);
			if (!TextUtils.isEmpty(m.getContent()) && (m.notify)) {
				AppPreferences.setPrivateMessageCount(AppPreferences.getPrivateMessageCount() + m.source);
			}
			final String privateCount = String.valueOf(AppPreferences.getPrivateMessageCount());
			if (AppPreferences.getPrivateMessageCount() == 1) {
				content = m.getChannel();
				if (!TextUtils.isEmpty(m.getTitle())) {
					title = m.getTitle();
				}
				if (TextUtils.isEmpty(content)) {
					content = LabelUtils.getTemplateString(context, R.string.notify_message).replace("N", privateCount);
				}
			} else
				content = LabelUtils.getTemplateString(context, R.string.notify_message).replace("N", privateCount);
			m.source = AppPreferences.getPrivateMessageCount();
			MessageCountStore.lastAtMeCount = m.source;
			break;
		// 通知
		case 20002:
			title = LabelUtils.getTemplateString(context, R.string.new_notification);
			int count = AppPreferences.getNoticeCount();
			AppPreferences.setNoticeCount(count + (m.notify ? m.source : 0));
			final String noticeCount = String.valueOf(AppPreferences.getNoticeCount());
			content = LabelUtils.getTemplateString(context, R.string.notify_notification).replace("N", noticeCount);
			m.source = AppPreferences.getNoticeCount();
			MessageCountStore.lastNotifyCount = m.source;
			break;
		case 20003:
			title = LabelUtils.getTemplateString(context, R.string.new_feed);
			count = AppPreferences.getAtCount();
			AppPreferences.setAtCount(count + (m.notify ? m.source : 0));
			final String atCount = String.valueOf(AppPreferences.getAtCount());
			content = LabelUtils.getTemplateString(context, R.string.message_notice);
			m.source = AppPreferences.getAtCount();
			MessageCountStore.lastRemindCount = m.source;
			break;
		// 公告
		case 20004:
			title = LabelUtils.getTemplateString(context, R.string.new_announce);
			count = AppPreferences.getAnnouncementCount();
			AppPreferences.setAnnouncementCount(count + (m.notify ? m.source : 0));
			final String announceCount = String.valueOf(AppPreferences.getAnnouncementCount());
			content = LabelUtils.getTemplateString(context, R.string.notify_announce).replace("N", announceCount);
			m.source = AppPreferences.getAnnouncementCount();
			MessageCountStore.lastAnnounceCount = m.source;
			break;
		// 待办
		case 20005:
			title = LabelUtils.getTemplateString(context, R.string.new_remind);
			count = AppPreferences.getReminderCount();
			AppPreferences.setReminderCount(count + (m.notify ? m.source : 0));
			final String remindCount = String.valueOf(AppPreferences.getReminderCount());
			content = LabelUtils.getTemplateString(context, R.string.notify_remind).replace("N", remindCount);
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

	public void showNotification(Context context, NotificationMessage m) {
		if (m.source <= 0)
			// 不在notification 栏上显示通知
			return;

		Intent newMessage = new Intent();
		newMessage.setAction("new_message");
		newMessage.putExtra("notify_key", m.type);
		newMessage.putExtra("notify_value", m.getContent());
		context.sendBroadcast(newMessage);

		if (((m.getType() == 2000) || m.getType() == 20002
				|| m.getType() == 20003 || m.getType() == 20004 || (m.getType() == 20005))
				&& Setting.isNotificationEnabled()) {
			if((m.getType() != 2000)||(!TextUtils.equals(m.getRelatedId(), "sound_off"))){
			Notification n = new Notification(R.drawable.notification, "", System.currentTimeMillis());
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
				for (Map.Entry<Long, PMDetail> entry : PMDetail.sActiveDetails.entrySet()) {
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
				intent.putExtra("notify_key", m.type);
				intent.putExtra("notify_value", m.getContent());
				contentIntent = PendingIntent.getBroadcast(context, m.getType(), intent,
						PendingIntent.FLAG_ONE_SHOT);
			} else if (m.type == 20005) {
				intent.setClass(context, ActivityForJump.class);
				intent.putExtra("from_notification", true);
				intent.putExtra("notify_key", m.type);
				intent.putExtra("notify_value", m.getContent());
				DebugLog.logError("notify_value", m.getContent());
				contentIntent = PendingIntent.getActivity(context, m.getType(), intent,
						PendingIntent.FLAG_ONE_SHOT);
			} else {
				intent.setClass(context, AsyncFragmentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.putExtra("from_notification", true);
				intent.putExtra("notify_key", m.type);
				intent.putExtra("notify_value", m.getContent());
				DebugLog.logError("notify_value", m.getContent());
				contentIntent = PendingIntent.getActivity(context, m.getType(), intent,
						PendingIntent.FLAG_ONE_SHOT);
			}
			n.contentIntent = contentIntent;
			n.setLatestEventInfo(context, title, content, contentIntent);
			n.tickerText = ticker;
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(m.getType(), n);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
		     byte[]temp = bundle.getByteArray("payload");
		     String messageData = new String(temp);
		    Calendar calendar = Calendar.getInstance();
		    calendar.setTimeInMillis(System.currentTimeMillis());
		     DebugLog.logError("JiguangReceiver",DateFormatUtils.formatLongTime(calendar.getTimeInMillis())+":"+calendar.get(Calendar.SECOND)+calendar.get(Calendar.MILLISECOND)+"     "+messageData);
			NotificationMessage message = new NotificationMessage(messageData);
			message.source = 1;
			message.notify = true;
			prepareNotification(context, message);
			showNotification(context.getApplicationContext(), message);
		} catch (Exception e) {
			DebugLog.logError("JiguangReceiver", String.valueOf(e));
		}
	}
}
