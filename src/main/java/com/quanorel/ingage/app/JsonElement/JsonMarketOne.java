/*
 * Wraps a single campaign in a response: setJsonBody builds a JsonMarket from the "campaign"
 * object, and the parcel methods pass that object after the JsonBase state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMarketOne extends JsonBase {
	public JsonMarket market;

	@Override
	protected void setJsonBody(JSONObject json_body) throws JSONException {
		// Without a "campaign" key, market keeps its earlier value, which is null on a fresh
		// instance, so callers must allow for null.
		if(json_body.has("campaign")) {
			market = new JsonMarket();
			market.setJson(json_body.getJSONObject("campaign"));
		}
	}

	public JsonMarketOne() {
	}

	public JsonMarketOne(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(market,flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// Reads back the market that writeToParcel wrote last; a null written there comes back as
		// null.
		market = source.readParcelable(JsonMarket.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonMarketOne> CREATOR = new Parcelable.Creator<JsonMarketOne>() {
		@Override
		public JsonMarketOne createFromParcel(Parcel source) {
			return new JsonMarketOne(source);
		}

		@Override
		public JsonMarketOne[] newArray(int size) {
			return new JsonMarketOne[size];
		}
	};
}
