/*
 * Base for JSON responses shaped as scode, head and body: setJson keeps scode as a string, parses
 * head into a Header when present, and hands a non-empty body object to the subclass's
 * setJsonBody. isResultOk is true only when scode is exactly "0", so a missing scode, read as an
 * empty string, counts as not ok. Parcels carry scode and the header, not errorType or body data.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBase extends JsonElement implements Parcelable, JsonSettable
{

	public static final String SCODE = "scode";
	public static final String HEAD = "head";
	public static final String BODY = "body";

	public String scode;
	public Header header;

	public JsonBase()
	{
	}

	@Override
	public int describeContents()
	{
		super.describeContents();
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(scode);
		out.writeParcelable(header, flags);
	}

	@Override
	public void readParcel(Parcel in)
	{

		scode = in.readString();
		// writeParcelable stored the class name, so this rebuilds through that class's CREATOR and
		// gives back null if null was written.
		header = in.readParcelable(Header.class.getClassLoader());
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException
	{
		scode = jsonObject.optString(SCODE);
		if (jsonObject.has(HEAD))
		{
			header = new Header();
			header.setJson(jsonObject.optJSONObject(HEAD));
		}
		if (jsonObject.has(BODY))
		{
			String json = jsonObject.optString(BODY);
			if(StringUtils.isNotEmpty(json)) {
				setJsonBody(jsonObject.optJSONObject(BODY));
			}
		}

	}

	protected abstract void setJsonBody(JSONObject bodyJsonObject) throws JSONException;


	public boolean isResultOk(){
		return TextUtils.equals("0",scode);
	}
	
	private JsonBase(Parcel parcel) {
		readParcel(parcel);
	}

}
