/*
 * Wraps a set of opportunities, meaning the JsonOpportunity list plus winCount, winMoney,
 * currencyUnit and totalAmount. setJsonBody parses these from a JSON object. getList exposes the
 * list typed as JsonElementTitle for code that works on the JsonEntities base, and the parcel
 * methods move everything in one matching order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpportunities extends JsonEntities {

	public ArrayList<JsonOpportunity> opportunities = new ArrayList<JsonOpportunity>();

	public long winCount;

	public String winMoney = "";
	public String currencyUnit;
	public String totalAmount = "";

	public JsonOpportunities() {
	}

	JsonOpportunities(Parcel in) {
		readParcel(in);
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		// Copies the entries into a new list so the caller gets the base element type. Adding to
		// or removing from the returned list leaves opportunities unchanged.
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		list.addAll(opportunities);
		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeList(opportunities);
		parcel.writeLong(winCount);
		parcel.writeString(winMoney);
		parcel.writeString(currencyUnit);
		parcel.writeString(totalAmount);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		// readList appends into the existing list, which is still empty on an object built by the
		// Parcel constructor.
		parcel.readList(opportunities, JsonOpportunity.class.getClassLoader());
		winCount = parcel.readLong();
		winMoney = parcel.readString();
		currencyUnit = parcel.readString();
		totalAmount = parcel.readString();
	}

	public static final Parcelable.Creator<JsonOpportunities> CREATOR = new JsonOpportunitiesCreator();

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// currencyUnit is read first with getString, so a body without it throws JSONException
		// before any opportunity is parsed.
		this.currencyUnit = jsonObject.getString("currencyUnit");
		if (jsonObject.has("opportunities")) {
			JSONArray tmpJsonArray = jsonObject.getJSONArray("opportunities");
			for (int i = 0; i < tmpJsonArray.length(); i++) {
				JSONObject tmpJobject = tmpJsonArray.getJSONObject(i);
				JsonOpportunity ope = new JsonOpportunity();
				ope.setJson(tmpJobject);
				this.opportunities.add(ope);
			}
		}
		this.winCount = jsonObject.optLong("winCount");
		this.winMoney = jsonObject.optString("winMoney");
		this.totalAmount = jsonObject.optString("totalAmount");
	}
}
