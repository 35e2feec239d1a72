/*
 * Wraps a single JsonOpportunity taken from the "opportunity" key of a JSON response, and passes
 * it through a parcel after the parent's fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpportunityOne extends JsonBase {

	public JsonOpportunity opportunity;

	public static final Parcelable.Creator<JsonOpportunityOne> CREATOR = new Parcelable.Creator<JsonOpportunityOne>() {

		@Override
		public JsonOpportunityOne createFromParcel(Parcel source) {
			return new JsonOpportunityOne(source);
		}

		@Override
		public JsonOpportunityOne[] newArray(int size) {
			return new JsonOpportunityOne[size];
		}
	};

	public JsonOpportunityOne() {
	}

	public JsonOpportunityOne(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The nested opportunity is written as a Parcelable, so readParcel needs JsonOpportunity's
		// class loader to rebuild it.
		dest.writeParcelable(opportunity, flags);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		opportunity = in.readParcelable(JsonOpportunity.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jObj) throws JSONException {
		// With no "opportunity" key, the field keeps its previous value, which is null on a fresh
		// instance.
		if (jObj.has("opportunity")) {
			this.opportunity = new JsonOpportunity();
			this.opportunity.setJson(jObj.getJSONObject("opportunity"));
		}
	}
}
