/*
 * Wraps a response body whose "notice" array is expected to hold a single notice. It keeps only
 * the first element as a JsonNotice. The notice is written to the Parcel after the base-class data
 * and may be null.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonNoticeResult extends JsonBase {

	/**
	 * The value stays null when the body has no non-empty "notice" array.
	 */
	public JsonNotice notice = null;

	public JsonNoticeResult() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(notice, flags);
	}

	public JsonNoticeResult(Parcel source) {
		readParcel(source);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		notice = source.readParcelable(JsonNotice.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		JSONArray arr = jsonBody.optJSONArray("notice");
		// Only element 0 is parsed. For example, with three notices in the array, the second and
		// third are ignored.
		if (arr != null && arr.length() > 0) {
			notice = new JsonNotice();
			notice.setJson(arr.optJSONObject(0));
		}
	}

	public static final Parcelable.Creator<JsonNoticeResult> CREATOR = new Creator<JsonNoticeResult>() {

		@Override
		public JsonNoticeResult createFromParcel(Parcel source) {
			return new JsonNoticeResult(source);
		}

		@Override
		public JsonNoticeResult[] newArray(int size) {
			return new JsonNoticeResult[size];
		}
	};
}
