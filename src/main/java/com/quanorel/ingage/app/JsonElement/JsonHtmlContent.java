/*
 * Wraps a single content string taken from the "content" key of the JSON body. The Parcel carries
 * it after the base fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHtmlContent extends JsonBase {
	public String content;

	public JsonHtmlContent() {
		super();
	}

	public JsonHtmlContent(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonHtmlContent> CREATOR = new Parcelable.Creator<JsonHtmlContent>() {
		@Override
		public JsonHtmlContent createFromParcel(Parcel source) {
			return new JsonHtmlContent(source);
		}

		@Override
		public JsonHtmlContent[] newArray(int size) {
			return new JsonHtmlContent[size];
		}

	};

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// getString makes "content" required, so a missing key throws JSONException.
		content = jsonObject.getString("content");

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(content);

	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		content = in.readString();

	}

}
