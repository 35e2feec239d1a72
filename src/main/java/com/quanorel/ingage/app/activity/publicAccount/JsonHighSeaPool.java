package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One public pool (high sea): its id and name, how many records it holds, whether the user may
 * claim from it, and how many records one user may claim.
 */
public class JsonHighSeaPool extends JsonElement
{
	public long id;
	public String name;
	public long count;
	public int claimStatus;
	public long limitNum;
	public static final Parcelable.Creator<JsonHighSeaPool> CREATOR = new JsonHighSeaPoolCreator();

	public JsonHighSeaPool()
	{
	}

	JsonHighSeaPool(Parcel source)
	{
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeLong(this.count);
		dest.writeInt(this.claimStatus);
		dest.writeLong(this.limitNum);
	}

	@Override
	public void readParcel(Parcel source)
	{
		super.readParcel(source);
		this.id = source.readLong();
		this.name = source.readString();
		this.count = source.readLong();
		this.claimStatus = source.readInt();
		this.limitNum = source.readLong();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException
	{
		this.id = json.optLong("id");
		this.name = json.optString("name");
		this.count = json.optLong("count");
		this.claimStatus = json.optInt("claimStatus");
		this.limitNum = json.optLong("limitNum");
	}
}
