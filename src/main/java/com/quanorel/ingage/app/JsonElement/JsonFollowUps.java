/*
 * Holds a follow-up record made of status text and, from an optional "body" object, a list of
 * activity records, an opportunity amount and a list of sales parameters. setJson fills these
 * after the superclass has parsed its common fields. The Parcel methods carry the same fields in a
 * fixed order. Each call to setJson appends to the lists and does not replace them.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.util.StringUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFollowUps extends JsonElementTitle{
	public ArrayList<JsonContent> activityRecords = new ArrayList<JsonContent>();//记录
	public long oppAmount;//销售机会
	String status;//状态
	String statusText;//状态
	public ArrayList<JsonSalesParameters> salesParameters=new ArrayList<JsonSalesParameters>();
	public JsonFollowUps() {
		
	}
	private JsonFollowUps(Parcel in) {
		readParcel(in);
	}
	public static final Parcelable.Creator<JsonFollowUps> CREATOR = new Parcelable.Creator<JsonFollowUps>() {
		@Override
		public JsonFollowUps createFromParcel(Parcel in) {
			return new JsonFollowUps(in);
		}
		@Override
		public JsonFollowUps[] newArray(int size) {
			return new JsonFollowUps[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields go out in this order: status, statusText, activityRecords, oppAmount,
		// salesParameters. readParcel reads them back in the same order.
		super.writeToParcel(dest, flags);
		dest.writeString(status);
		dest.writeString(statusText);
		dest.writeList(activityRecords);
		dest.writeLong(oppAmount);
		dest.writeList(salesParameters);
	}
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		status=in.readString();
		statusText=in.readString();
		activityRecords=in.readArrayList(JsonContent.class.getClassLoader());
		oppAmount=in.readLong();
		salesParameters=in.readArrayList(JsonSalesParameters.class.getClassLoader());
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Both status fields are read from the same "status" key, and optString gives an empty
		// string when the key is missing.
		status = json.optString("status");
		statusText = json.optString("status");
		if (json.has("body")) {
			// A "body" that is absent, empty or not an object is skipped entirely.
			if(StringUtils.isNotEmpty(json.optString("body")) && json.optJSONObject("body") != null) {
				JSONObject bodyObj = json.optJSONObject("body");
				// Each array element must be a JSON object, because getJSONObject throws
				// JSONException otherwise and that ends the rest of the parse.
				if (bodyObj.has("activityRecords")) {
					JSONArray array = bodyObj.optJSONArray("activityRecords");
					for (int i = 0; i < array.length(); i++) {
						JsonContent content = new JsonContent();
						content.setJson(array.getJSONObject(i));
						activityRecords.add(content);
					}
				}
				
				// oppAmount keeps its previous value, 0 by default, when the key is absent.
				if (bodyObj.has("oppAmount")) {
					oppAmount = bodyObj.optLong("oppAmount");
				}
				// The same rule as for activityRecords holds: each element that is not an object
				// throws.
				if(bodyObj.has("salesParameters")) {
					JSONArray array = bodyObj.optJSONArray("salesParameters");
					
					for (int i = 0; i < array.length(); i++) {
						JsonSalesParameters content = new JsonSalesParameters();
						content.setJson(array.getJSONObject(i));
						salesParameters.add(content);
					}
				}

			}
		}
	}
}
