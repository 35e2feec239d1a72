/*
 * Models a flow with an id, name and description. setJson changes only the fields whose keys are
 * present, and the Parcel methods write and read them after the superclass state, in one order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFlow extends JsonElementTitle {

	public String name;
	public String description;

	public JsonFlow() {
	}
	
	public JsonFlow(Parcel source){
		readParcel(source);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id=in.readLong();
		name = in.readString();
		description = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<JsonFlow> CREATOR = new Parcelable.Creator<JsonFlow>() {

		@Override
		public JsonFlow createFromParcel(Parcel source) {
			return new JsonFlow(source);
		}

		@Override
		public JsonFlow[] newArray(int size) {
			return new JsonFlow[size];
		}
	};

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		super.setJson(jo);
		
		if(jo.has("id")){
			// optString turns a numeric id into its text, so both 12 and "12" give 12. A
			// non-integer text such as "1.5" makes Long.valueOf throw NumberFormatException, and
			// an empty one leaves id unchanged.
			String value=jo.optString("id");
			if(!TextUtils.isEmpty(value))
				id=Long.valueOf(value);
		}
		if(jo.has("name")){
			name = jo.getString("name");
		}
		if(jo.has("description")){
			description = jo.optString("description");
		}
	}

}
