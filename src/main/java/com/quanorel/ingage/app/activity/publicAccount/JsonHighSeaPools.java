/*
 * Parses the pool list response: each entry of "highSeas" becomes a JsonHighSeaPool, alongside the
 * limit and claimed totals. The same fields go through a Parcel after the parent's.
 * AccountPoolList reads limitNum and claimedNum directly, which works because both are
 * package-private and in the same package.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHighSeaPools extends JsonBase
{
	public ArrayList<JsonHighSeaPool> pools = new ArrayList();
	/**
	 * 0 when the key is missing, through optLong; the same holds for claimedNum.
	 */
	long limitNum;
	long claimedNum;
	public static final Parcelable.Creator<JsonHighSeaPools> CREATOR = 
		new JsonHighSeaPoolsCreator();

	public JsonHighSeaPools()
	{
	}

	JsonHighSeaPools(Parcel source)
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
		super.writeToParcel(dest, flags);

		// Order must match readParcel: the list first, then limitNum, then claimedNum.
		dest.writeList(this.pools);
		dest.writeLong(this.limitNum);
		dest.writeLong(this.claimedNum);
	}

	@Override
	public void readParcel(Parcel source)
	{
		super.readParcel(source);
		source.readList(this.pools, JsonHighSeaPool.class.getClassLoader());
		this.limitNum = source.readLong();
		this.claimedNum = source.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject json)
		throws JSONException
	{
		// With no "highSeas" key, pools stays empty and parsing continues instead of failing.
		if (json.has("highSeas"))
		{
			JSONArray jsonPools = json.getJSONArray("highSeas");
			for (int i = 0; i < jsonPools.length(); i++)
			{
				JsonHighSeaPool jsonPool = new JsonHighSeaPool();
				jsonPool.setJson(jsonPools.getJSONObject(i));
				this.pools.add(jsonPool);
			}
		}

		this.limitNum = json.optLong("limitNum");
		this.claimedNum = json.optLong("claimedNum");
	}
}
