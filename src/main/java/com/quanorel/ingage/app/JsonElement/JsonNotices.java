package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one page of notices parsed from a response body, together with a hasMore flag. setJsonBody
 * turns every element of the required "notices" array into a JsonNotice. Parceling writes the base
 * data, then the list, then the flag, and reads them back in that order.
 */
public class JsonNotices extends JsonBase {

	public ArrayList<JsonNotice> notices = new ArrayList<JsonNotice>();
	/**
	 * Defaults to false when the body has no "hasMore" key.
	 */
	public boolean hasMore;

	public JsonNotices() {
		super();
	}

	public JsonNotices(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(notices);
		// The boolean is stored as an int, 1 for true and 0 for false, and is decoded by comparing
		// with 1.
		dest.writeInt(hasMore ? 1 : 0);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// readList adds into the initially empty notices list.
		source.readList(notices, JsonNotice.class.getClassLoader());
		hasMore = source.readInt() == 1;
	}

	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		// getJSONArray throws JSONException if "notices" is absent, so that key is required.
		JSONArray arr = jsonBody.getJSONArray("notices");
		for (int i = 0; i < arr.length(); i++) {
			JsonNotice notice = new JsonNotice();
			notice.setJson(arr.getJSONObject(i));
			notices.add(notice);
		}
		hasMore = jsonBody.optBoolean("hasMore");
	}

	public static final Parcelable.Creator<JsonNotices> CREATOR = new Creator<JsonNotices>() {

		@Override
		public JsonNotices createFromParcel(Parcel source) {
			return new JsonNotices(source);
		}

		@Override
		public JsonNotices[] newArray(int size) {
			return new JsonNotices[size];
		}
	};
}
