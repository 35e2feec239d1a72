/*
 * Parses a status summary response into update flags, per-module counts, the latest feed user, the
 * current user, version details, push and socket settings, and a system notice. Most values are
 * also handed to static AppPreferences setters while parsing, so each parse has app-wide side
 * effects. It can also start services through IngageApplication. Parceling is left entirely to
 * JsonBase, and JsonMenuItemCountCreator builds instances through the package-private Parcel
 * constructor.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取系统消息汇总的实体类
 * 
 */
public class JsonMenuItemCount extends JsonBase {
	
	
	/**
	 * Read from the nested "needUpdate" object; all three stay false when that object is absent or
	 * not a JSON object.
	 */
	public boolean needUpdateColleague,needUpdateMenu,needUpdateLabel;
	/**
	 * Each count comes from the "count" object via optInt, so a missing key yields 0, and each
	 * value is mirrored into AppPreferences as soon as it is read.
	 */
	public int feedCount,reminderCount,noticeCount,announcementCount,atCount,privateMessageCount,leadCount,workReportCount,
	approvalCount,taskCount,scheduleCount,yiTips;
	public boolean useJPush,needReLogin,canSelectImage;;
	public String newVersionUrl,socketUrl;
	public String systemNoticeId;
	public String systemNotice;
	public String systemNoticeUrl;
	private String version, versionInfo;
	private boolean force;

	/**
	 * Set only when "latestFeed" is a JSON object; otherwise it keeps its previous value, which is
	 * null on a new instance.
	 */
	JsonUser latestFeed;
	JsonCurrentUser jsonCurrentUser;
	public JsonMenuItemCount() {
		
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
	}
	
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		
		// Checking has() and then null-checking optJSONObject means a key holding a non-object
		// value leaves the flags untouched instead of throwing.
		if(json.has("needUpdate")){
			JSONObject jsonNeedUpdate = json.optJSONObject("needUpdate");
			if(jsonNeedUpdate!=null){
				needUpdateColleague = jsonNeedUpdate.optBoolean("colleague");
				needUpdateMenu = jsonNeedUpdate.optBoolean("menu");
				needUpdateLabel = jsonNeedUpdate.optBoolean("menuLabel");
			}
		}
		needReLogin = json.optBoolean("needReLogin");

		canSelectImage = json.optBoolean("canSelectImage");


		// Written on every parse, as 0 when "pcCode" is absent; JsonMenuObject.setJsonBody later
		// compares AppPreferences.getPcCode() with 200 to filter menu items.
		AppPreferences.setPcCode(json.optInt("pcCode"));
		
		if(json.has("count")){
			JSONObject jsonCount = json.optJSONObject("count");
			if(jsonCount!=null){
				feedCount = jsonCount.optInt("feed");
				AppPreferences.setFeedCount(feedCount);
				reminderCount = jsonCount.optInt("reminder");
				AppPreferences.setReminderCount(reminderCount);
				noticeCount = jsonCount.optInt("notice");
				AppPreferences.setNoticeCount(noticeCount);
				announcementCount = jsonCount.optInt("announcement");
				AppPreferences.setAnnouncementCount(announcementCount);
				atCount = jsonCount.optInt("at");
				AppPreferences.setAtCount(atCount);
				privateMessageCount  = jsonCount.optInt("privatemessage");
				AppPreferences.setPrivateMessageCount(privateMessageCount);
				// The private message count is also written to the log under the
				// "messageAmountFromHttp" tag.
				DebugLog.logError("messageAmountFromHttp",""+privateMessageCount);

				leadCount = jsonCount.optInt("lead");
				AppPreferences.setLeadCount(leadCount);
				workReportCount = jsonCount.optInt("workreport");
				AppPreferences.setWorkReportCount(workReportCount);
				approvalCount = jsonCount.optInt("approval");
				AppPreferences.setApprovalCount(approvalCount);
				taskCount = jsonCount.optInt("task");
				AppPreferences.setTaskCount(taskCount);
				scheduleCount = jsonCount.optInt("schedule");
				AppPreferences.setScheduleCount(scheduleCount);
				yiTips=jsonCount.optInt("yiTips");
				AppPreferences.setYiTipsCount(yiTips);
			}
		}
		
		if(json.has("latestFeed")){
			JSONObject jsonlatestFeed = json.optJSONObject("latestFeed");
			if(jsonlatestFeed!=null ){
				latestFeed = new JsonUser();
				latestFeed.setJson(jsonlatestFeed);
				// Only the icon of the parsed user is pushed to AppPreferences; the rest stays on
				// this object.
				AppPreferences.setLatestIcon(latestFeed.icon);
			}
		}
		
		if(json.has("currentUser")){
			JSONObject jsoncurUser = json.optJSONObject("currentUser");
			if(jsoncurUser!=null ){
				jsonCurrentUser = new JsonCurrentUser();
				jsonCurrentUser.setJson(jsoncurUser);
			}
		}
		
		// Unlike the opt-based reads elsewhere, getJSONObject throws JSONException when "version"
		// is not an object, and that exception leaves setJsonBody before the push, socket and
		// notice fields below are set.
		if (json.has("version")) {
			version = json.getJSONObject("version").optString("no");
			versionInfo = json.getJSONObject("version").optString("info");
			force = json.getJSONObject("version").optBoolean("isForced");
		}

		// A missing key gives false, and the socket URL and flag are stored either way;
		// initServices runs on every parse that reports true.
		useJPush = json.optBoolean("useThirdPartyPush");
		socketUrl = json.optString("cometUrl");
		AppPreferences.setSokectUrl(socketUrl);
		AppPreferences.setUseJiguang(useJPush);
		if(useJPush){
			IngageApplication.initServices(CacheManager.getInstance().getContext());
		}
		// optString gives an empty string for absent keys, so these fields are empty rather than
		// null after a parse.
		systemNoticeId = json.optString("systemNoticeId");
		systemNotice = json.optString("systemNotice");
		systemNoticeUrl = json.optString("systemNoticeUrl");
		newVersionUrl = json.optString("androidDownloadUrl");
		AppPreferences.setNewDownLoadUrl(newVersionUrl);

	}

	/**
	 * Returns null until a response containing "version" has been parsed.
	 */
	public String getVersion() {
		return version;

	}

	public String getVersionInfo() {
		return versionInfo;
	}

	public boolean getVersionForce() {
		return force;
	}


	/**
	 * Used by Android to recreate instances from a Parcel.
	 */
	public static final Parcelable.Creator<JsonMenuItemCount> CREATOR = new JsonMenuItemCountCreator();
	    
	/**
	 * Package-private so that only JsonMenuItemCountCreator builds instances from a Parcel.
	 */
	JsonMenuItemCount(Parcel p) {
	        readParcel(p);
	}
}
