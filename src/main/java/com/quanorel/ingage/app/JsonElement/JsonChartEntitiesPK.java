/*
 * Holds a list of chart opportunity rows parsed from the "entities" array of a JSON reply, and
 * carries that list through an Android Parcel. Body parsing runs the parent's handling first. It
 * then builds each JsonChartEntityPK and fills in owner and account names by looking them up in
 * the inherited users and accounts maps. Writing and reading the parcel both go parent first and
 * then the list, so the two methods must keep that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonChartEntitiesPK extends JsonChartEntities {
	public List<JsonChartEntityPK> entities = new ArrayList<JsonChartEntityPK>();

	public static final Parcelable.Creator<JsonChartEntitiesPK> CREATOR = new Creator<JsonChartEntitiesPK>() {
		public JsonChartEntitiesPK createFromParcel(Parcel source) {
			return new JsonChartEntitiesPK(source);
		}

		public JsonChartEntitiesPK[] newArray(int size) {
			return new JsonChartEntitiesPK[size];
		}
	};

	public JsonChartEntitiesPK() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	JsonChartEntitiesPK(Parcel source) {
		readParcel(source);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(entities);

	}

	@SuppressWarnings("unchecked")
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// The element class loader lets the parcel rebuild the JsonChartEntityPK items written by
		// writeList.
		entities = source.readArrayList(JsonChartEntityPK.class.getClassLoader());

	}

	protected void setJsonBody(JSONObject json) throws JSONException {
		super.setJsonBody(json);
		if (json.has("entities")) {

			JSONArray list = json.optJSONArray("entities");
			if (list != null) {
				for (int index = 0; index < list.length(); index++) {

					JSONObject contactJson = list.getJSONObject(index);
					JsonChartEntityPK entity = new JsonChartEntityPK();
					entity.setJson(contactJson);
					// Ids are longs, so they become decimal string keys: ownerId 42 looks up "42".
					// With no match, ownerName keeps its current value, which is null on a new
					// entity.
					JsonUser jsonUser = users.get(""+entity.ownerId);
					if(jsonUser!=null){
						entity.ownerName = jsonUser.name;
					}
					JsonAccount jsonAccount = accounts.get(""+entity.accountId);
					if(jsonAccount!=null){
						entity.accountName = accounts.get(""+entity.accountId).name;
					}else{
						// An account id with no entry gives an empty name, replacing the value
						// setJson read from "name".
						entity.accountName="";
					}
					entities.add(entity);
				}
			}
		}

	}

}
