/*
 * Keeps per-user badge counts and a few settings in the application's shared preferences. Nearly
 * every key is the current user's uid followed by a fixed key name, and every accessor loads the
 * user again through UserPrefs.loadUser(). Writes use commit(), so they finish before the setter
 * returns. saveCountSnapshot copies five stored counts into static fields, and resetCountSnapshot
 * zeroes both those fields and the stored counts.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.app.session.UserPrefs;

/**
 * 应用配置
 */
public class AppPreferences {

	public static final int CODE_100 = 100;
	public static final int CODE_200 = 200;

	/**
	 * In-memory copies that only saveCountSnapshot fills and resetCountSnapshot zeroes; being
	 * static, they are shared by every caller and are not persisted.
	 */
	public static int feedCountSnapshot = 0;// 动态消息提醒数
	public static int privateMessageCountSnapshot = 0;// 私信数
	public static int noticeCountSnapshot = 0;// 通知数
	public static int announcementCountSnapshot = 0;// 公告数
	public static int reminderCountSnapshot = 0;// 工作提醒数
	/**
	 * Read from the same stored feed count as feedCountSnapshot, so right after saveCountSnapshot
	 * the two hold the same number.
	 */
	public static int feedCountSnapshotCopy = 0;// 动态消息提醒数备份

	/**
	 * Key suffixes; the uid prefix keeps users on one device apart, e.g. uid 42 with feedCountKey
	 * reads and writes "42feedCount".
	 */
	public static String feedCountKey = "feedCount";
	public static String reminderCountKey = "reminderCount";
	public static String yiTipsCountKey="yiTipsCount";
	public static String noticeCountKey = "noticeCount";
	public static String announcementCountKey = "announcementCount";
	public static String atCountKey = "atCount";
	public static String privateMessageCountKey = "privateMessageCount";
	public static String leadCountKey = "leadCount";
	public static String workReportCountKey = "workReportCount";
	public static String approvalCountKey = "approvalCount";
	public static String taskCountKey = "taskCount";
	public static String scheduleCountKey = "scheduleCount";
	public static String pcCodeKey = "pcCode";
	public static String sokectUrlKey = "sokectUrl";
	public static String useJiguangKey = "useJiguang";
	public static String latestNameKey="latestName";//最新信息姓名
	public static String latestIconKey="latestIcon";//最新信息头像图片
	public static String wxCustomizeCodeKey="wxCustomizeCode";
	/**
	 * 线索数量
	 * @return
	 */
	public static int getLeadCount(){
		// Returns 0 when this user has no stored entry yet; the other count getters behave the
		// same way.
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + leadCountKey, 0);
	}
	/**
	 * 日报
	 * @return
	 */
	public static int getWorkReportCount(){
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + workReportCountKey, 0);
	}
	/**
	 * 审批
	 * @return
	 */
	public static int getApprovalCount(){
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + approvalCountKey, 0);
	}
	/**
	 * 任务
	 * @return
	 */
	public static int getTaskCount(){
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + taskCountKey, 0);
	}
	/**
	 * 日程
	 * @return
	 */
	public static int getScheduleCount(){
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + scheduleCountKey, 0);
	}
	/**
	 * 动态消息数
	 * @return
	 */
	public static int getFeedCount(){
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + feedCountKey, 0);
	}
	
	/**
	 * 最新信息头像url
	 * @return
	 */
	public static String getLatestIcon(){
		// Returns an empty string when no icon has been stored for this user.
		return AppContext.getInstance().getPreferences().getString(UserPrefs.loadUser().getUid() + latestIconKey, "");
	}

	public static void setPcCode(int num) {
		// Stored without clamping, so any int value, including a negative one, is kept as given.
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + pcCodeKey, num).commit();
	}

	public static int getPcCode() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + pcCodeKey, 0);
	}

	/**
	 * 线索
	 * 
	 * @param num
	 */
	public static void setLeadCount(int num) {
		// Negative input is clamped, e.g. setLeadCount(-3) stores 0; the other count setters that
		// have this check follow the same rule.
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + leadCountKey, num).commit();
	}
	/**
	 * 日报
	 * 
	 * @param num
	 */
	public static void setWorkReportCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + workReportCountKey, num).commit();
	}
	/**
	 * 审批
	 * 
	 * @param num
	 */
	public static void setApprovalCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + approvalCountKey, num).commit();
	}
	/**
	 * 任务
	 * 
	 * @param num
	 */
	public static void setTaskCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + taskCountKey, num).commit();
	}
	/**
	 * 日程
	 * 
	 * @param num
	 */
	public static void setScheduleCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + scheduleCountKey, num).commit();
	}

	public static void setFeedCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + feedCountKey, num).commit();
	}
	/**
	 * 最新信息头像url
	 * 
	 * @param url
	 */
	
	public static void setLatestIcon(String url) {
		AppContext.getInstance().getPreferences().edit().putString(UserPrefs.loadUser().getUid() + latestIconKey, url).commit();
	}

	public static void setReminderCount(int num) {
		// Unlike most count setters, there is no clamp here, so a negative reminder count is
		// stored unchanged.
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + reminderCountKey, num).commit();
	}

	public static int getReminderCount() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + reminderCountKey, 0);
	}

	/**
	 * Reads the same key and default as getReminderCount, so both always return the same value.
	 */
	public static int getReminderCountValue() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + reminderCountKey, 0);
	}

	public static void setYiTipsCount(int num){
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + yiTipsCountKey, num).commit();
	}
	public static void markYiTipsShown(){
		// The flag key ends with the current yiTips count, e.g. uid 42 and count 3 give
		// "42yiTipsCount3". Once setYiTipsCount changes the count, isYiTipsShown checks a new key
		// and returns false until this method is called again.
		AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid()+yiTipsCountKey+getYiTipsCount(), true).commit();
	}
	public static boolean isYiTipsShown(){
		// Defaults to false, so a count that has never been marked counts as not shown.
		return  AppContext.getInstance().getPreferences().getBoolean(UserPrefs.loadUser().getUid()+yiTipsCountKey+getYiTipsCount(), false);
	}
	public static int getYiTipsCount(){
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid()+yiTipsCountKey,0);
	}

	/**
	 * 通知消息
	 * 
	 * @param num
	 */
	public static void setNoticeCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + noticeCountKey, num).commit();
	}

	public static int getNoticeCount() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + noticeCountKey, 0);
	}

	/**
	 * 公告消息
	 * 
	 * @param num
	 */
	public static void setAnnouncementCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + announcementCountKey, num).commit();
	}

	public static int getAnnouncementCount() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + announcementCountKey, 0);
	}

	/**
	 * @提醒数
	 * @param num
	 */
	public static void setAtCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + atCountKey, num).commit();
	}

	public static int getAtCount() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + atCountKey, 0);
	}

	/**
	 * 私信
	 * 
	 * @param num
	 */
	public static void setPrivateMessageCount(int num) {
		if (num < 0) {
			num = 0;
		}
		AppContext.getInstance().getPreferences().edit().putInt(UserPrefs.loadUser().getUid() + privateMessageCountKey, num).commit();
	}

	public static int getPrivateMessageCount() {
		return AppContext.getInstance().getPreferences().getInt(UserPrefs.loadUser().getUid() + privateMessageCountKey, 0);
	}

	/**
	 * 最新app的下载地址
	 * 
	 * @param value
	 */
	public static void setNewDownLoadUrl(String value) {
		// This key has no uid prefix, so one download URL is shared by all users on the device.
		AppContext.getInstance().getPreferences().edit().putString("NewDownLoadUrl", value).commit();
	}

	public static String getNewDownLoadUrl() {
		return AppContext.getInstance().getPreferences().getString("NewDownLoadUrl", "");
	}

	public static String getSokectUrl() {
		// Falls back to Url.getHost() when this user has no socket URL stored.
		return AppContext.getInstance().getPreferences().getString(UserPrefs.loadUser().getUid() + sokectUrlKey, Url.getHost());
	}

	public static void setSokectUrl(String socketUrl) {
		AppContext.getInstance().getPreferences().edit().putString(UserPrefs.loadUser().getUid() + sokectUrlKey, socketUrl).commit();
	}

	public static boolean isUseJiguang() {
		// Defaults to false until setUseJiguang stores a value for this user.
		return AppContext.getInstance().getPreferences().getBoolean(UserPrefs.loadUser().getUid() + useJiguangKey, false);
	}

	public static void setUseJiguang(boolean enabled) {
		AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid() + useJiguangKey, enabled).commit();
	}

	/**
	 * 保存提醒数
	 */
	public static void saveCountSnapshot() {
		// Each getter reloads the user, so a user change between these calls would mix values from
		// two users' keys.
		feedCountSnapshot = getFeedCount();
		privateMessageCountSnapshot = getPrivateMessageCount();
		noticeCountSnapshot = getNoticeCount();
		announcementCountSnapshot = getAnnouncementCount();
		reminderCountSnapshot = getReminderCount();
		feedCountSnapshotCopy = getFeedCount();
	}

	/**
	 * 重置提醒数
	 */
	public static void resetCountSnapshot() {

		// 临时数据
		feedCountSnapshot = 0;
		// Each pair zeroes a static field and then its stored count. Only these five stored counts
		// are reset; the at, lead, work report, approval, task and schedule counts keep their
		// values.
		setFeedCount(0);

		privateMessageCountSnapshot = 0;
		setPrivateMessageCount(0);

		noticeCountSnapshot = 0;
		setNoticeCount(0);

		announcementCountSnapshot = 0;
		setAnnouncementCount(0);

		reminderCountSnapshot = 0;
		setReminderCount(0);

		feedCountSnapshotCopy = 0;
		setFeedCount(0); // 更新动态消息数
	}
}
