/*
 * A response body with two lists: win/lose cases from the "opportunities" array and sales
 * parameters from the "salesParameters" array. Both lists are written to and read back from a
 * Parcel in a fixed order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCases extends JsonBase {

	/**
	 * Both lists start empty, and setJsonBody appends to them.
	 */
	public ArrayList<JsonWinLoseCase> winLoseCases= new ArrayList<JsonWinLoseCase>();
	public ArrayList<JsonSalesParameters> salesParameters= new ArrayList<JsonSalesParameters>();

	
	public static final Parcelable.Creator<JsonCases> CREATOR = new Creator<JsonCases>() {

		@Override
		public JsonCases createFromParcel(Parcel source) {
			return new JsonCases(source);
		}

		@Override
		public JsonCases[] newArray(int size) {
			return new JsonCases[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// winLoseCases is written before salesParameters, the same order readParcel reads them in.
		out.writeList(winLoseCases);
		out.writeList(salesParameters);
	}

	/**
	 * readArrayList returns a raw ArrayList, hence the unchecked warning. Unlike setJsonBody, this
	 * replaces both lists with new ones.
	 */
	@SuppressWarnings("unchecked")
	public void readParcel(Parcel in) {
		super.readParcel(in);
		winLoseCases = in.readArrayList(JsonWinLoseCase.class.getClassLoader());
		salesParameters = in.readArrayList(JsonSalesParameters.class.getClassLoader());
	}

	public JsonCases() {
		super();
	}

	public JsonCases(Parcel in) {
		
		readParcel(in);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		if (json.has("opportunities")) {
			JSONArray jsonArray = json.optJSONArray("opportunities");
			for (int i = 0; i < jsonArray.length(); i++) {
				JsonWinLoseCase jsonWinLoseCase = new JsonWinLoseCase();
				// getJSONObject throws JSONException when an entry is not an object, which ends
				// parsing of the whole body instead of skipping that entry.
				jsonWinLoseCase.setJson(jsonArray.getJSONObject(i));
				winLoseCases.add(jsonWinLoseCase);
			}
		}
		if (json.has("salesParameters")) {
			JSONArray jsonArray = json.optJSONArray("salesParameters");
			for (int i = 0; i < jsonArray.length(); i++) {
				JsonSalesParameters jsonSalesParameters = new JsonSalesParameters();
				// Same rule as the opportunities loop: a non-object entry throws and stops the
				// parse.
				jsonSalesParameters.setJson(jsonArray.getJSONObject(i));
				salesParameters.add(jsonSalesParameters);
			}
		}
	}

}
