/*
 * An account record extended with high-sea details (creation time, release count and release
 * reason), parsed from JSON on top of JsonAccount and carried through a Parcel. writeToParcel and
 * readParcel handle the parent's fields first and then these three in the same order.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHighSeaAccount extends JsonAccount
{
	public long created;
	public int releaseTimes;
	public String releaseReason;
	public boolean isReleased;
	public static final Parcelable.Creator<JsonHighSeaAccount> CREATOR = 
		new HighSeaAccountCreator();

	public JsonHighSeaAccount()
	{
	}

	JsonHighSeaAccount(Parcel source)
	{
		readParcel(source);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order must match readParcel exactly; isReleased is not written, so a copy read
		// from a Parcel has it false.
		super.writeToParcel(dest, flags);
		dest.writeLong(this.created);
		dest.writeInt(this.releaseTimes);
		dest.writeString(this.releaseReason);
	}

	@Override
	public void readParcel(Parcel source)
	{
		super.readParcel(source);
		this.created = source.readLong();
		this.releaseTimes = source.readInt();
		this.releaseReason = source.readString();
	}

	@Override
	public void setJson(JSONObject json)
		throws JSONException
	{
		super.setJson(json);
		// Taken only when the key is present and its text is not empty; otherwise the field keeps
		// its value, which is 0 on a new object, and non-numeric text makes getInt throw.
		if ((json.has("releaseTimes")) && (!TextUtils.isEmpty(json.getString("releaseTimes"))))
		{
			this.releaseTimes = json.getInt("releaseTimes");
		}
		if ((json.has("created")) && (!TextUtils.isEmpty(json.getString("created"))))
		{
			this.created = json.getLong("created");
		}

		// optString gives an empty string rather than null when the key is missing.
		this.releaseReason = json.optString("releaseReason");
	}
}
