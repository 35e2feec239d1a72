/*
 * Models a management-relation entry. Only the inherited name and id take part in parsing and
 * parcelling, written after the superclass fields. setJson reads just those two keys and does not
 * call super.setJson.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description 管理关系
*/
public class JsonWxRelations extends JsonElementTitle {

	public String					uid;
	public String					icon;	
	public String					prefix;
	public String					belong;


	/**
	 * isOwner starts false. pm_type and the four strings keep Java defaults because no shown
	 * method assigns them.
	 */
	public boolean					isOwner			= false;
	public int						pm_type;
	
	public JsonWxRelations() {}

	JsonWxRelations(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Creator<JsonWxRelations>	CREATOR	= new Creator<JsonWxRelations>() {
																public JsonWxRelations createFromParcel(Parcel in) {
																	return new JsonWxRelations(in);

																}

																public JsonWxRelations[] newArray(int size) {
																	return new JsonWxRelations[size];
																}
															};

	/**
	 * name and then id are added after the superclass output. readParcel reads them back in that
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeLong(id);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		name = in.readString();
		id = in.readLong();
	}

	/**
	 * optString and optLong give "" and 0 when a key is absent, so both fields are always
	 * overwritten.
	 */
	@Override
	public void setJson(JSONObject jsonobject) throws JSONException {

		 name = jsonobject.optString("name");
		id = jsonobject.optLong("id");
	}




}
