/*
 * Holds two strings from an upload reply, itemValue and imageUrl, read from the same-named JSON
 * keys and parcelled after the base fields.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a visit picture upload: the value the visit item stores and the image address.
 */
public class JsonUpImageResult extends JsonBase {
	public String itemValue;
	public String imageUrl;

	public static final Parcelable.Creator<JsonUpImageResult> CREATOR = new JsonUpImageResultCreator();

	public JsonUpImageResult() {
	}

	JsonUpImageResult(Parcel in) {
		readParcel(in);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Order is base fields, itemValue, imageUrl, the same as writeToParcel; swapping either
		// side swaps the two values on read.
		itemValue = in.readString();
		imageUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(itemValue);
		dest.writeString(imageUrl);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// optString gives an empty string for a missing key, so neither field is set to null from
		// JSON.
		itemValue = json.optString("itemValue");
		imageUrl = json.optString("imageUrl");
	}
}
