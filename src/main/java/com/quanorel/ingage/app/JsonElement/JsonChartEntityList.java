/*
 * Parses a chart reply into a list of JsonChartEntity objects plus user and account maps keyed by
 * the JSON object keys, and carries all three through a Parcel. setJsonBody fills the list from
 * "entities" and then the maps from "users" and "accounts", skipping any section whose key is
 * absent. Parceling writes the parent's data, then the list, the user map and the account map, and
 * readParcel reads them back in that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonChartEntityList extends JsonChartEntities {
	public List<JsonChartEntity> entities = new ArrayList<JsonChartEntity>();
	/**
	 * Declared here, these maps hide the same-named maps this class inherits, so code that reaches
	 * the parent's fields sees different objects.
	 */
	public HashMap<String,JsonUser> users = new HashMap<String, JsonUser>();
	public HashMap<String,JsonAccount> accounts = new HashMap<String,JsonAccount>();

	public static final Parcelable.Creator<JsonChartEntityList> CREATOR = new Creator<JsonChartEntityList>() {
		public JsonChartEntityList createFromParcel(Parcel source) {
			return new JsonChartEntityList(source);
		}

		public JsonChartEntityList[] newArray(int size) {
			return new JsonChartEntityList[size];
		}
	};

	public JsonChartEntityList() {
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	JsonChartEntityList(Parcel source){
		readParcel(source);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(entities);
		dest.writeMap(users);
		dest.writeMap(accounts);
		
	}
	public void readParcel(Parcel source){
		super.readParcel(source);
		// Class loaders let the parcel recreate the stored element objects.
		entities = source.readArrayList(JsonChartEntity.class.getClassLoader());
		users = source.readHashMap(JsonUser.class.getClassLoader());
		accounts = source.readHashMap(JsonUser.class.getClassLoader()); 
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {

		if(json.has("entities")){
			
			JSONArray list = json.optJSONArray("entities");
			
			if(list != null ){
				 for(int index = 0; index < list.length(); index++){
					 
					 JSONObject contactJson = list.getJSONObject(index);
					 JsonChartEntity entity = new JsonChartEntity();
					 entity.setJson(contactJson);
					 entities.add(entity);				 
				 }
			}
		}
		
		if(json.has("users")){
			JSONObject usersJson = json.optJSONObject("users");
			Iterator<String> it = usersJson.keys();
			if(it != null)
			while(it.hasNext()){
				String next = it.next();
				JSONObject userJson = usersJson.optJSONObject(next);
				JsonUser user = new JsonUser();
				user.setJson(userJson);
				users.put(next, user);
			}
		}
		
		if(json.has("accounts")){
			JSONObject accountJson = json.optJSONObject("accounts");
			
			Iterator<String> keys = accountJson.keys();
			
			if(keys != null )
			while(keys.hasNext()){
				String next = keys.next();
				// getJSONObject throws JSONException for a non-object value, which ends parsing of
				// the remaining accounts. The users loop uses optJSONObject instead.
				JSONObject rcv = accountJson.getJSONObject(next);
				JsonAccount acc = new JsonAccount();
				acc.setJson(rcv);
				accounts.put(next, acc);
			}
			
		}
	}
	
}
