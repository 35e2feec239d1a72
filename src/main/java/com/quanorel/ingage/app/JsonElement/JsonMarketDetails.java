/*
 * Parses a marketing-campaign detail response and carries it between Android components as a
 * Parcelable. setJsonBody fills the campaign fields, follow state, counts and group, then hands
 * the body on to JsonDetail. writeToParcel and readParcel handle the superclass state first and
 * then these fields in one fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMarketDetails extends JsonDetail{
	public long campaignId;
	public boolean hasUpdateRight;
	public int marketingConferenceFlag;
	/** The counts the detail screen shows; all 0 when the detail has no "sum". */
	public JsonObjectSum sum = new JsonObjectSum();

	@Override
	protected void setJsonBody(JSONObject json_body) throws JSONException {
		// The three campaign fields are assigned only when their key is present, so a body without
		// them leaves earlier values in place.
		if(json_body.has("campaignId")) {
			campaignId = json_body.optLong("campaignId");
		}
		if(json_body.has("hasUpdateRight")) {
			hasUpdateRight = json_body.optBoolean("hasUpdateRight");
		}
		if(json_body.has("marketingConferenceFlag")) {
			marketingConferenceFlag = json_body.optInt("marketingConferenceFlag");
		}
		// canFoolow and isFollow are inherited and always reassigned; optBoolean yields false for
		// a missing or non-boolean value.
		canFoolow = json_body.optBoolean("canFollow");
		isFollow = json_body.optBoolean("isFollow");

		// getJSONObject throws JSONException if "sum" is present but not an object, which stops
		// the remaining steps, the superclass parse included.
		if(json_body.has("sum")) {
			JSONObject json_sum = json_body.getJSONObject("sum");
			sum = new JsonObjectSum();
			sum.setJson(json_sum);
		}
		if(json_body.has("group")) {
			JSONObject jsonObject = json_body.getJSONObject("group");
			group = new JsonGroup();
			group.setJson(jsonObject);
		}
		super.setJsonBody(json_body);
	}

	public JsonMarketDetails() {
	}

	public JsonMarketDetails(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(campaignId);
		dest.writeInt(hasUpdateRight?1:0);
		dest.writeInt(marketingConferenceFlag);
		dest.writeInt(canFoolow?1:0);
		dest.writeInt(isFollow?1:0);
		// group may still be null here; writeParcelable records the null and readParcel gets null
		// back, so the read order below must stay identical to this one.
		dest.writeParcelable(sum,flags);
		dest.writeParcelable(group, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		campaignId = source.readLong();
		hasUpdateRight = source.readInt()==1;
		marketingConferenceFlag = source.readInt();
		canFoolow = source.readInt()==1;
		isFollow = source.readInt() == 1;
		sum = source.readParcelable(JsonObjectSum.class.getClassLoader());
		group = source.readParcelable(JsonGroup.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonMarketDetails> CREATOR = new Parcelable.Creator<JsonMarketDetails>() {
		@Override
		public JsonMarketDetails createFromParcel(Parcel source) {
			return new JsonMarketDetails(source);
		}

		@Override
		public JsonMarketDetails[] newArray(int size) {
			return new JsonMarketDetails[size];
		}
	};
}
