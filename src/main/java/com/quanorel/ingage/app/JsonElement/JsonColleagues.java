/*
 * Parses the server's colleague-list response into JsonColleague objects and carries the list and
 * count through a Parcel. setJsonBody does nothing unless a user is logged in. It takes an
 * optional total count, then replaces the list with one colleague per entry of "users", each
 * stamped with the logged-in user's id.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonColleagues extends JsonCursorList {
	public ArrayList<JsonColleague> colleages = new ArrayList<JsonColleague>();

	/**
	 * Stays -1 when the response has no "count" key.
	 */
	public int count = -1;

	public JsonColleagues() {
	}

	JsonColleagues(Parcel in) {
		readParcel(in);
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		// Returns a new list, so adding or removing entries there does not touch colleages.
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		list.addAll(colleages);
		return list;
	}

	public static final Parcelable.Creator<JsonColleagues> CREATOR = new JsonColleaguesCreator();

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeList(colleages);
		dest.writeInt(count);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		in.readList(colleages, JsonColleague.class.getClassLoader());
		count = in.readInt();
	}

	@Override
	protected void setJsonBody(JSONObject jo) throws JSONException {
		if (!UserPrefs.isLoggedIn())
			return;
		if (jo.has("count")) {
			count = jo.getInt("count");
		}
		if (!jo.has("users"))
			return;
		JSONArray users = jo.getJSONArray("users");
		colleages = new ArrayList<JsonColleague>();
		if (UserPrefs.isLoggedIn()) {
			// Long.valueOf throws NumberFormatException if the stored uid is not a decimal number,
			// which aborts the parse before any colleague is added.
			long currentId = Long.valueOf(UserPrefs.loadUser().getUid());

			for (int i = 0; i < users.length(); i++) {
				JSONObject jo_user = users.getJSONObject(i);
				JsonColleague colleague = new JsonColleague();
				colleague.setJson(jo_user);
				colleague.currentUserId = currentId;
				colleages.add(colleague);
			}
		}

	}

}
