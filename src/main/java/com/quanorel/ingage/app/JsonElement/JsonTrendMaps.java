/*
 * Wraps a trend map response: the "data" value kept as a string, an optional title prefix and
 * currency unit, and optional entity types that JsonMulBusinessType parses from the same JSON
 * object. The Parcel methods store these four fields after the JsonBase state, in one fixed order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrendMaps extends JsonBase {
	public JsonTrendMaps() {
	}

	JsonTrendMaps(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonTrendMaps> CREATOR = new Parcelable.Creator<JsonTrendMaps>() {

		@Override
		public JsonTrendMaps createFromParcel(Parcel source) {
			return new JsonTrendMaps(source);
		}

		@Override
		public JsonTrendMaps[] newArray(int size) {
			return new JsonTrendMaps[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// Required, unlike the other keys: getString throws JSONException when "data" is absent,
		// and a nested array or object is stored as its JSON text, not parsed.
		trendMapMoneys = json.getString("data");
		if (json.has("titlePrefix")) {
			titlePrefix = json.getString("titlePrefix");
		}
		if (json.has("currencyUnit")) {
			currencyUnit = json.optString("currencyUnit");
		}
		if (json.has("entityTypes")) {
			entityTypes = new JsonMulBusinessType();
			// The whole response object is passed, not the "entityTypes" value, so
			// JsonMulBusinessType reads its keys from the top level.
			entityTypes.setJsonBody(json);
		}
	}

	public String trendMapMoneys;
	public String titlePrefix;
	public String currencyUnit;
	public JsonMulBusinessType entityTypes;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(trendMapMoneys);
		dest.writeString(titlePrefix);
		dest.writeString(currencyUnit);
		// writeParcelable records the class name with the data, and a null entityTypes is written
		// so that reading gives null back.
		dest.writeParcelable(entityTypes, flags);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.trendMapMoneys = in.readString();
		this.titlePrefix = in.readString();
		this.currencyUnit = in.readString();
		this.entityTypes = in
				.readParcelable(JsonBusinessTypes.class.getClassLoader());
	}

}
