/*
 * Parses one trend map item: a count, a dashboard type, a list of entity keys, and maps of stages,
 * users and accounts keyed by the names inside the matching JSON objects. setJsonBody fills these
 * after the superclass body, and the users and accounts maps are inherited rather than declared
 * here. The Parcel pair uses one fixed sequence: superclass data, dashBoardType, entities,
 * accounts, users, stages, count.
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

public class JsonTrendMapItem extends JsonChartEntities {
	public int count;
	public int dashBoardType;
	/**
	 * Appended to by setJsonBody and never cleared there.
	 */
	public  List<JsonChartEntityPK> entities = new ArrayList<JsonChartEntityPK>();
	/**
	 * Keyed by each property name under the JSON "stages" object; a key seen again replaces the
	 * earlier stage.
	 */
	public HashMap<String, JsonTrendStages> stages = new HashMap<String, JsonTrendStages>();
	public JsonTrendMapItem() {
	}

	JsonTrendMapItem(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<JsonTrendMapItem> CREATOR = new Parcelable.Creator<JsonTrendMapItem>() {

		@Override
		public JsonTrendMapItem createFromParcel(Parcel source) {
			return new JsonTrendMapItem(source);
		}

		@Override
		public JsonTrendMapItem[] newArray(int size) {
			return new JsonTrendMapItem[size];
		}
	};

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(dashBoardType);
		dest.writeList(entities);
		dest.writeMap(accounts);
		dest.writeMap(users);
		dest.writeMap(stages);
		dest.writeInt(count);
	}

	/**
	 * Must read in exactly the order writeToParcel writes; readArrayList and readHashMap swap in
	 * new collections built with the given class loaders.
	 */
	public 	void readParcel(Parcel in) {
		super.readParcel(in);
		this.dashBoardType = in.readInt();
		entities = in.readArrayList(JsonChartEntityPK.class.getClassLoader());
		accounts=in.readHashMap(JsonAccount.class.getClassLoader());
		users=in.readHashMap(JsonUser.class.getClassLoader());
		stages = in.readHashMap(JsonTrendStages.class.getClassLoader());
		this.count=in.readInt();
	}

	protected void setJsonBody(JSONObject json) throws JSONException {
		super.setJsonBody(json);
		if (json.has("dashBoardType")) {
			this.dashBoardType = json.getInt("dashBoardType");
		}
		if (json.has("entities")) {
			// optJSONArray returns null when "entities" holds something other than an array, and
			// then the list stays as it was.
			JSONArray array = json.optJSONArray("entities");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject opp = array.getJSONObject(i);
					JsonChartEntityPK pk = new JsonChartEntityPK();
					pk.setJson(opp);
					entities.add(pk);
				}
			}
		}
			if (json.has("stages")) {
				JSONObject jsonStages=json.optJSONObject("stages");
				// keys stays null when "stages" is not an object, which skips the loop instead of
				// throwing.
				Iterator<String> keys=jsonStages!=null?jsonStages.keys():null;
				if(keys!=null){
					while(keys.hasNext()){
						String key=keys.next();
						JSONObject jsonStagesItem=jsonStages.optJSONObject(key);
						JsonTrendStages stages=new JsonTrendStages();
						stages.setJson(jsonStagesItem);
						this.stages.put(key, stages);
					}
				}
			}
			
			if (json.has("users")) {
				JSONObject jsonUsers=json.optJSONObject("users");
				Iterator<String> keys=jsonUsers!=null?jsonUsers.keys():null;
				if(keys!=null){
					while(keys.hasNext()){
						String key=keys.next();
						JSONObject jsonUsersItem=jsonUsers.optJSONObject(key);
						JsonUser user=new JsonUser();
						user.setJson(jsonUsersItem);
						this.users.put(key, user);
					}
				}
			}
			
			if (json.has("accounts")) {
				JSONObject jsonAccounts=json.optJSONObject("accounts");
				Iterator<String> keys=jsonAccounts!=null?jsonAccounts.keys():null;
				if(keys!=null){
					while(keys.hasNext()){
						String key=keys.next();
						JSONObject jsonAccountsItem=jsonAccounts.optJSONObject(key);
						JsonAccount account=new JsonAccount();
						account.setJson(jsonAccountsItem);
						this.accounts.put(key, account);
					}
				}
			}
			// getInt throws JSONException if "count" is present but not numeric.
			if (json.has("count")) {
				this.count = json.getInt("count");
			}
		
	}
}
