/*
 * Holds two counters of new mentions, one for feeds and one for comments. They are read from JSON
 * and copied across a Parcel after the superclass state, in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAtMeCounts extends JsonBase {
	public int newAtFeedCount;
	public int newAtCommentCount;

	public JsonAtMeCounts() {
		super();
	}

	public JsonAtMeCounts(Parcel in) {
		this.readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeInt(newAtFeedCount);
		dest.writeInt(newAtCommentCount);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		newAtFeedCount = in.readInt();
		newAtCommentCount = in.readInt();
	}

	public static final Parcelable.Creator<JsonAtMeCounts> CREATOR = new JsonAtMeCountsCreator();

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// optInt yields 0 when a key is missing or not numeric, so absent counters read as zero.
		newAtFeedCount = jsonObject.optInt("newAtFeedCount");
		newAtCommentCount = jsonObject.optInt("newAtCommentCount");
	}
}
