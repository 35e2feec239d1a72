/*
 * Holds a page of conversations parsed from a server response and saves them. setJsonBody builds
 * each JsonPM with userId set first, because JsonPM.setJson resolves participants with it, and
 * keeps only conversations with a non-empty members list. saveToDatabase then writes them,
 * broadcasts "refresh_count" and stores the first message's lastTime under a per-user preference
 * key.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPMs extends JsonBase {

	public ArrayList<JsonPM> messages = new ArrayList<JsonPM>();
	public boolean hasMore;
	public boolean hasHistory;
	public long userId;

	public JsonPMs() {

	}

	public JsonPMs(Parcel parcel) {
		readParcel(parcel);
	}

	@Override
	protected void setJsonBody(JSONObject jsonObj) throws JSONException {
		if (jsonObj.has("messages")) {
			JSONArray jsonArray = jsonObj.getJSONArray("messages");
			JsonPM message = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				message = new JsonPM();
				// Must be set before setJson, which reads currentUserId when filling users.
				message.currentUserId = "" + userId;
				message.setJson(jsonArray.getJSONObject(i));
				// Conversations without participant uids are dropped.
				if(!TextUtils.isEmpty(message.members)){
					messages.add(message);
				}
			}
		}
		if (jsonObj.has("hasMore")) {
			hasMore = jsonObj.getBoolean("hasMore");
		}
		// An empty hasHistory string leaves the flag false.
		if (jsonObj.has("hasHistory") && !TextUtils.isEmpty(jsonObj.getString("hasHistory"))) {
			hasHistory = jsonObj.getBoolean("hasHistory");
		}

	}

	/**
	 * Saves each message with the given user id. On the first failed savePm, clearAll is called
	 * and the method returns without the broadcast or the timestamp update.
	 */
	public void saveToDatabase(PrivateMessageDbHelper dbHelper, long currentUserId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Context context = CacheManager.getInstance().getContext();
		for (JsonPM message : messages) {
			message.currentUserId = "" + currentUserId;
			PrivateMessageDbHelper.getPmById(message.id, context);
			if (!dbHelper.savePm(db, message, false)) {
				dbHelper.clearAll();
				return;
			}
		}
		db.close();

		Intent intent = new Intent();
		intent.setAction("refresh_count");
		context.sendBroadcast(intent);

		if (!messages.isEmpty()) {
			// Only the first message's lastTime is stored, so the list order decides which time is
			// saved.
			long latestTime = messages.get(0).lastTime;

			SharedPreferences sp = AppContext.getInstance().getPreferences();
			String key = AppConstants.latestPmTimeKey(currentUserId);			
			Editor editor = sp.edit();
			editor.putLong(key, latestTime);
			editor.commit();

			DebugLog.logError("MessageDB", "message Db initiated");

		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// readParcel reads these three values back in the same order.
		dest.writeList(this.messages);
		dest.writeInt(this.hasMore ? 1 : 0);
		dest.writeInt(this.hasHistory ? 1 : 0);
	}

	@Override
	public void readParcel(Parcel dst) {
		super.readParcel(dst);
		dst.readList(messages, JsonMessage.class.getClassLoader());
		this.hasMore = dst.readInt() == 1 ? true : false;
		this.hasHistory = dst.readInt() == 1 ? true : false;
	}

	public static final Parcelable.Creator<JsonPMs> CREATOR = new PmsCreator();
}
