/*
 * Holds a list of company entries parsed from a JSON response and carries it between Android
 * components as a Parcelable. setJsonBody turns each object of the "companies" array into a
 * JsonCompany, getList exposes them as generic title elements, and the parcel methods write the
 * superclass state first and then the list, reading them back in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompanies extends JsonEntities {
	public static final Parcelable.Creator<JsonCompanies> CREATOR = new Parcelable.Creator<JsonCompanies>() {
		public JsonCompanies createFromParcel(Parcel p) {
			return new JsonCompanies(p);
		}

		public JsonCompanies[] newArray(int size) {
			return new JsonCompanies[size];
		}
	};

	/**
	 * Parsing and readParcel both append to this list instead of replacing it, so feeding the same
	 * instance twice leaves duplicates.
	 */
	public ArrayList<JsonCompany> companies = new ArrayList<JsonCompany>();

	public JsonCompanies() {
		super();
	}

	JsonCompanies(Parcel p) {
		readParcel(p);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(companies);
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		p.readList(companies, JsonCompany.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		if (json.has("companies")) {
			JSONArray array = json.getJSONArray("companies");
			for (int i = 0; i < array.length(); i++) {
				JsonCompany t = new JsonCompany();
				t.setJson(array.getJSONObject(i));
				companies.add(t);
			}
		}
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		// A fresh list is returned, so callers that add or remove entries leave companies itself
		// unchanged.
		list.addAll(companies);
		return list;
	}

}
