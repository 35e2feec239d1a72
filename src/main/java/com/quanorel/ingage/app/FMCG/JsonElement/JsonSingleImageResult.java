/*
 * Carries one image address, read from the imageUrl JSON key and written to a parcel after the
 * base fields.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to an icon upload: the address of the stored image, handed back to the detail screen.
 */
public class JsonSingleImageResult extends JsonBase {
	public String imageUrl;

	public static final Parcelable.Creator<JsonSingleImageResult> CREATOR = new JsonSingleImageResultCreator();

	public JsonSingleImageResult() {
	}

	JsonSingleImageResult(Parcel in) {
		readParcel(in);
	}

	@Override
	public void readParcel(Parcel in) {
		// Base fields come first here as in writeToParcel; the two orders must match or imageUrl
		// is read from the wrong slot.
		super.readParcel(in);
		imageUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(imageUrl);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A missing key yields an empty string from optString, never null.
		imageUrl = json.optString("imageUrl");
	}
}
