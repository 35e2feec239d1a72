/*
 * Extends Header with a login token and company, appended after the Header fields in both parcel
 * methods so that read order matches write order. setJson still needs uid, tid and isex through
 * Header, then reads token and company as optional strings, defaulting to empty.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderLogin extends Header
{

	public static final String TOKEN_KEY = "token";
	public static final String COMPANY_KEY = "company";

	public static final Parcelable.Creator<HeaderLogin> CREATOR = new HeaderLoginCreator();

	public String loginToken;
	public String company;

	public HeaderLogin() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(loginToken);
		out.writeString(company);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		loginToken = in.readString();
		company = in.readString();
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException
	{
		super.setJson(jsonObject);
		// Reads the same "token" key as Header.token, so both fields end up with the same value.
		loginToken =jsonObject.optString("token");
		company =jsonObject.optString("company");
	}

	HeaderLogin(Parcel in) {
		readParcel(in);
	}
}
