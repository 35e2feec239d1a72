/*
 * Parses one page of high-sea accounts from a response body. It reads the account rows, a map from
 * level value to level name, the pool's id, name, assign rule and limit, and the claimed count.
 * setJsonBody fills all of these, getList hands out the accounts as generic titled elements, and
 * writeToParcel and readParcel carry every field after the parent's in one fixed order.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHighSeaAccounts extends JsonEntities
{
	public ArrayList<JsonHighSeaAccount> accounts = new ArrayList();
	/**
	 * Keyed by each level's numeric "value"; if the same value appears twice, the later name wins.
	 */
	public HashMap<Long, String> levelNames = new HashMap();
	public int highSeaId;
	public String highSeaName;
	public int assignRule;
	public int limit;
	public int claimed;
	public static final Parcelable.Creator<JsonHighSeaAccounts> CREATOR = 
		new HighSeaAccountsCreator();

	public JsonHighSeaAccounts()
	{
	}

	JsonHighSeaAccounts(Parcel source)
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
		// The order of these writes must match readParcel one to one, or every later field is read
		// wrongly.
		dest.writeList(this.accounts);
		dest.writeMap(this.levelNames);
		dest.writeInt(this.highSeaId);
		dest.writeString(this.highSeaName);
		dest.writeInt(this.assignRule);
		dest.writeInt(this.limit);
		dest.writeInt(this.claimed);
	}

	@Override
	public void readParcel(Parcel source)
	{
		super.readParcel(source);
		// readList adds to accounts, which is still empty when this is called from the Parcel
		// constructor.
		source.readList(this.accounts, JsonHighSeaAccount.class.getClassLoader());
		source.readMap(this.levelNames, String.class.getClassLoader());
		this.highSeaId = source.readInt();
		this.highSeaName = source.readString();
		this.assignRule = source.readInt();
		this.limit = source.readInt();
		this.claimed = source.readInt();
	}

	@Override
	protected void setJsonBody(JSONObject json)
		throws JSONException
	{
		if (json.has("accounts"))
		{
			JSONArray jsonAccounts = json.getJSONArray("accounts");
			for (int i = 0; i < jsonAccounts.length(); i++)
			{
				JsonHighSeaAccount account = new JsonHighSeaAccount();
				// Each row is parsed by JsonHighSeaAccount.setJson, so a single bad row throws out
				// of the whole parse.
				account.setJson(jsonAccounts.getJSONObject(i));
				this.accounts.add(account);
			}
		}

		if (json.has("levelNames"))
		{
			JSONArray levels = json.getJSONArray("levelNames");
			for (int i = 0; i < levels.length(); i++)
			{
				this.levelNames.put(Long.valueOf(levels.getJSONObject(i).getLong("value")), 
					levels.getJSONObject(i).getString("name"));
			}
		}

		if (json.has("highSea"))
		{
			JSONObject pool = json.getJSONObject("highSea");
			// id is optional and becomes 0 when missing, but name, assignRule and limit are read
			// with getters that throw JSONException if the key is absent.
			this.highSeaId = pool.optInt("id");
			this.highSeaName = pool.getString("name");
			this.assignRule = pool.getInt("assignRule");
			this.limit = pool.getInt("limit");
		}
		// claimed is required at the top level even when there is no highSea object.
		this.claimed = json.getInt("claimed");
	}

	@Override
	public ArrayList<JsonElementTitle> getList()
	{
		// Copies into a new list, so changes to the returned list do not touch accounts.
		return new ArrayList<>(this.accounts);
	}
}
