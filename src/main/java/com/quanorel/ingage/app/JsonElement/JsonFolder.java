/*
 * Models a folder with an id, name and count. setJson applies only the keys that are present, and
 * the Parcel methods write and read id, name and count, in that order, after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFolder extends JsonElementTitle {

	public int count;
	/**
	 * This class neither reads these two flags from JSON nor writes them to the Parcel, so both
	 * stay false unless other code sets them.
	 */
	public boolean forParent;
	public boolean isRoot;
	
	public JsonFolder(Parcel source) {
		readParcel(source);
	}

	public JsonFolder() {

	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		if (json.has("id"))
			id = json.getLong("id");
		if (json.has("name"))
			name = json.getString("name");
		if (json.has("count"))
		{
			this.count = json.optInt("count");
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(count);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		name = in.readString();
		count = in.readInt();
	}

	public static final Parcelable.Creator<JsonFolder> CREATOR = new Parcelable.Creator<JsonFolder>() {

		@Override
		public JsonFolder createFromParcel(Parcel source) {
			return new JsonFolder(source);
		}

		@Override
		public JsonFolder[] newArray(int size) {
			return new JsonFolder[size];
		}
	};

}
