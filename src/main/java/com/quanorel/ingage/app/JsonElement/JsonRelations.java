/*
 * Builds a flat list of JsonRelationItem entries from either an "accounts" array or an "agents"
 * array in a response. Each entry is filled field by field here rather than through the item's
 * setJson. The Parcel stream holds the base class state followed by the list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRelations extends JsonBase{
	public ArrayList<JsonRelationItem> accounts = new ArrayList<JsonRelationItem>();

	public JsonRelations(){
	}

	JsonRelations(Parcel p){
		readParcel(p);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeList(accounts);
	}

	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		// readList appends into the existing accounts list instead of replacing it.
		p.readList(accounts, JsonRelationAccounts.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject obj)
			throws JSONException {
		// "accounts" wins when both keys exist; "agents" is read only when "accounts" is absent,
		// and with neither the list is left unchanged.
		if(obj.has("accounts")){
			JSONArray ja = obj.getJSONArray("accounts");
			for (int i = 0; i < ja.length(); i++) {
				JsonRelationItem ri = new JsonRelationItem();
				ri.id = ja.getJSONObject(i).optLong("id");
				ri.name = ja.getJSONObject(i).optString("name");
				ri.parentId = ja.getJSONObject(i).optLong("parentAccountId");
				// Entries without "canView" get false.
				ri.canToDetail = ja.getJSONObject(i).optBoolean("canView", false);
				accounts.add(ri);
			}
		}else if(obj.has("agents")){
			JSONArray ja = obj.getJSONArray("agents");
			for (int i = 0; i < ja.length(); i++) {
				JsonRelationItem ri = new JsonRelationItem();
				ri.id = ja.getJSONObject(i).optLong("id");
				ri.name = ja.getJSONObject(i).optString("name");
				ri.parentId = ja.getJSONObject(i).optLong("parentAccountId");
				ri.canToDetail = ja.getJSONObject(i).optBoolean("canView", false);
				// Only the agents branch reads accountType; entries from "accounts" keep 0.
				ri.accountType = ja.getJSONObject(i).optInt("accountType");
				accounts.add(ri);
			}
		}

	}
	
	public static final Parcelable.Creator<JsonRelations> CREATOR = new JsonRelationsCreator();

}
