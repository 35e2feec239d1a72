/*
 * Receives a broadcast and, on a separate thread, decides whether to upload the device position to
 * the server as a track point. handleStatusResponse reads cached per-user strings for status,
 * working begin and working end, each stored as a date, the separator @@@ and a value. When all
 * three are present and the status ends in 1, it uploads the track at once. Otherwise it clears
 * that cache and calls uploadUserStatus, which caches the server's reply and may then upload.
 * Every call overwrites the shared fields request, handler and authority, so they hold only the
 * latest exchange.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.FMCG.Fragment.JsonLocationAuthority;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Calendar;

public class LocationBroadcast extends BroadcastReceiver {
	Request request;
	ResponseHandler<JsonLocationAuthority> handler;
	JsonLocationAuthority authority;

	@Override
	public void onReceive(Context context, Intent intent) {
		// onReceive runs on the main thread, so the work goes to a new thread and the receiver
		// returns at once.
		new Thread(new LocationStarter(this, context)).start();

	}

	final void handleStatusResponse(String statusRaw, String beginRaw, String endRaw, JsonLocation location) {
		// 保存的值格式为 “日期@@@值”，这里取出值部分
		String status = "";
		String begin = "";
		String end = "";
		// A value such as D@@@1 splits into two parts and yields 1. A string with no separator,
		// with extra separators, or ending in @@@ (split drops the trailing empty part) gives a
		// different length and leaves the field empty.
		if (statusRaw.split("@@@").length == 2) {
			status = statusRaw.split("@@@")[1];
		}
		if (beginRaw.split("@@@").length == 2) {
			begin = beginRaw.split("@@@")[1];
		}
		if (endRaw.split("@@@").length == 2) {
			end = endRaw.split("@@@")[1];
		}

		// Only the part after @@@ is checked here, and the date before it plays no part. The
		// status must also parse as an integer, or Integer.valueOf throws.
		if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end) && status.endsWith("1")) {
			authority = new JsonLocationAuthority();
			authority.status = Integer.valueOf(status);
			authority.workingEnd = end;
			authority.workingBegin = begin;
			uploadTrack(location, authority);
		} else {
			// 清空当天定位状态
			AppContext.getInstance().getPreferences().edit().putString("fmcg_location_status_" + UserPrefs.loadUser().getUid(), "").commit();
			// 清空位置开启时间，结束时间
			AppContext.getInstance().getPreferences().edit().putString("fmcg_location_start_time_" + UserPrefs.loadUser().getUid(), "").commit();
			AppContext.getInstance().getPreferences().edit().putString("fmcg_location_end_time_" + UserPrefs.loadUser().getUid(), "").commit();
			// Without a position nothing is sent, not even the status request, and the cache stays
			// cleared.
			if (location != null) {
				uploadUserStatus(location);
			}
		}
	}

	void uploadUserStatus(JsonLocation location) {
		Url url = new Url("/mobile/mobile-track/user-upload-status.action");
		handler = new ResponseHandler<JsonLocationAuthority>(JsonLocationAuthority.class);
		request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		HttpConnectionUtils.executeRequest(request);
		// The reply is read right after executeRequest returns, so this thread waits for the whole
		// round trip.
		authority = (JsonLocationAuthority) request.response.getElement();

		String today = DateTimeFormatter.formatDate(System.currentTimeMillis());
		// The status is cached even when it is not 1, in the same date@@@value form that
		// handleStatusResponse splits.
		AppContext.getInstance().getPreferences().edit()
				.putString("fmcg_location_status_" + UserPrefs.loadUser().getUid(), today + "@@@" + authority.status)
				.commit();
		// Any other reply leaves only the status cached, with no times stored and no track sent.
		if (authority.status == 1 && !TextUtils.isEmpty(authority.workingBegin)
				&& !TextUtils.isEmpty(authority.workingEnd)) {
			// 保存位置开启时间，结束时间
			AppContext.getInstance().getPreferences().edit()
					.putString("fmcg_location_start_time_" + UserPrefs.loadUser().getUid(), today + "@@@" + authority.workingBegin)
					.commit();
			AppContext.getInstance().getPreferences().edit()
					.putString("fmcg_location_end_time_" + UserPrefs.loadUser().getUid(), today + "@@@" + authority.workingEnd)
					.commit();
			uploadTrack(location, authority);
		}
	}

	private void uploadTrack(JsonLocation location, JsonLocationAuthority authority) {
		Url url = new Url("/mobile/mobile-track/upload-track.action");
		handler = new ResponseHandler<JsonLocationAuthority>(JsonLocationAuthority.class);
		// Dividing by 1E6 turns the stored integer into degrees; for example, 39904200 is sent as
		// 39.9042.
		url.put("latitude", location.latitude / 1E6 + "");
		url.put("longitude", location.longitude / 1E6 + "");
		url.put("address", location.address);
		url.put("workingBegin", authority.workingBegin);
		url.put("workingEnd", authority.workingEnd);

		request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		HttpConnectionUtils.executeRequest(request);
		// The parameter supplies the working times that are sent, while the field is replaced by
		// the parsed reply. Any scode other than 0 is only logged, with no retry.
		this.authority = (JsonLocationAuthority) request.response.getElement();
		if (this.authority.scode.equals("0")) {
			DebugLog.logError("上传位置状态", "成功");
		} else {
			DebugLog.logError("上传位置状态", "失败");
		}
	}

	public static PendingIntent buildSubmitIntent(Context context) {
		Intent intent = new Intent(context, LocationBroadcast.class);
		// The fixed action and request code 0 make repeated calls match the same pending
		// broadcast.
		intent.setAction("location_submit");

		// FLAG_UPDATE_CURRENT：如果PendingIntent已经存在，则在该intent添加新的数据。
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Compares time of day only: each timestamp becomes milliseconds since local midnight, and now
	 * must lie between begin and end inclusive. For example, 14:30:05 gives 52205000, and with
	 * begin 09:00:00 (32400000) and end 18:00:00 (64800000) the result is true. If end's time of
	 * day is earlier than begin's, no time passes both checks.
	 */
	private boolean isWithinWorkingHours(long now, long begin, long end) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		calendar.setTimeInMillis(begin);
		int beginHour = calendar.get(Calendar.HOUR_OF_DAY);
		int beginMinutes = calendar.get(Calendar.MINUTE);
		int beginSecond = calendar.get(Calendar.SECOND);
		calendar.setTimeInMillis(end);
		int endHour = calendar.get(Calendar.HOUR_OF_DAY);
		int endMinutes = calendar.get(Calendar.MINUTE);
		int endSecond = calendar.get(Calendar.SECOND);

		// Each product stays below 86400000, so the int arithmetic before widening to long does
		// not overflow.
		long h =  hour * 3600 * 1000;
		long m =  minutes * 60 * 1000;
		long s =  second * 1000;
		long tolong = h+m+s;
		
		long bh =  beginHour * 3600 * 1000;
		long bm =  beginMinutes * 60 * 1000;
		long bs =  beginSecond * 1000;
		long begintolong = bh+bm+bs;
		
		long eh =  endHour * 3600 * 1000;
		long em =  endMinutes * 60 * 1000;
		long es =  endSecond * 1000;
		long endtolong = eh+em+es;
		
		
		DebugLog.logError("上传位置", hour+"-"+minutes+"-"+second+"%%%%%%%%%"+beginHour+"-"+beginMinutes+"-"+beginSecond+"*****"+endHour+"-"+endMinutes+"-"+endSecond);
		DebugLog.logError("上传位置-比较大小", tolong+"*****"+begintolong+"&&&&&&"+endtolong);
		
		
		if (tolong >= begintolong) {
			if (tolong <= endtolong) {
				return true;
			}
			
		}
		return false;
	}

}
