/*
 * Models a category of flows. setJson reads its scalars, a list of business objects as NameValue
 * pairs, and a nested list of JsonFlow entries, each parsed by JsonFlow.setJson. The Parcel
 * methods carry all of them, both lists included, in one fixed order after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFlowCategory extends JsonElementTitle {

	public static final int DISABLE_UPLOAD = 0;
	public static final int ENABLE_UPLOAD = 1;

	public String name;
	public String description;
	/**
	 * Stays -1 when the JSON has no "uploadFlag", which keeps "not given" apart from
	 * DISABLE_UPLOAD (0) and ENABLE_UPLOAD (1).
	 */
	public int uploadFlag = -1;
	
	public ArrayList<JsonFlow> flows = new ArrayList<JsonFlow>();
	
	public int businessFlg = 0;
	public int businessReuiredFlg = 0;
	public int uploadRequiredFlg = 0;
	public ArrayList<NameValue> bussinessObjects = new ArrayList<NameValue>();

	public JsonFlowCategory() {
	}

	public JsonFlowCategory(Parcel source) {
		readParcel(source);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		name = in.readString();
		description = in.readString();
		uploadFlag = in.readInt();
		// readList appends into the existing flows list, while the business objects below get a
		// new list from readArrayList.
		in.readList(flows, JsonFlow.class.getClassLoader());
		businessFlg = in.readInt();
		businessReuiredFlg = in.readInt();
		uploadRequiredFlg = in.readInt();
		bussinessObjects = in.readArrayList(NameValue.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeInt(uploadFlag);
		dest.writeList(flows);
		dest.writeInt(businessFlg);
		dest.writeInt(businessReuiredFlg);
		dest.writeInt(uploadRequiredFlg);
		dest.writeList(bussinessObjects);
	}

	public static final Parcelable.Creator<JsonFlowCategory> CREATOR = new Parcelable.Creator<JsonFlowCategory>() {

		@Override
		public JsonFlowCategory createFromParcel(Parcel source) {
			return new JsonFlowCategory(source);
		}

		@Override
		public JsonFlowCategory[] newArray(int size) {
			return new JsonFlowCategory[size];
		}
	};

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		super.setJson(jo);

		if (jo.has("id")) {
			id = jo.getLong("id");
		}
		if (jo.has("name")) {
			name = jo.getString("name");
		}
		if (jo.has("uploadFlag")) {
			uploadFlag = jo.getInt("uploadFlag");
		}

		businessFlg = jo.optInt("businessFlg");
		// The JSON key is "businessRequiredFlg", and its value lands in the field spelled
		// businessReuiredFlg.
		businessReuiredFlg = jo.optInt("businessRequiredFlg");
		uploadRequiredFlg = jo.optInt("uploadRequiredFlg");
		
		JSONArray bussinesArray = jo.optJSONArray("businessObjects");
		if (bussinesArray != null) {
			for (int i = 0; i < bussinesArray.length(); i++) {
				JSONObject bussinessObj = bussinesArray.optJSONObject(i);
				// Both id and name are kept as strings, so a numeric id 5 becomes "5".
				NameValue namevalue = new NameValue(bussinessObj.optString("id"), bussinessObj.optString("name"));
				bussinessObjects.add(namevalue);
			}
		}

		// Parsed flows and business objects are appended to the current lists, so parsing twice
		// into one instance doubles them.
		if (jo.has("flows")) {
			JSONArray array = jo.getJSONArray("flows");
			for (int i = 0; i < array.length(); i++) {
				JsonFlow flow = new JsonFlow();
				flow.setJson(array.getJSONObject(i));
				flows.add(flow);
			}
		}
	}

}
