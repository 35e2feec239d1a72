/*
 * Holds a target id, a name, an action code and an attachment string, read from JSON or a Parcel
 * and written back in the order to, name, action, attach after the superclass fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStream extends JsonElement {
	public long to;
	public String name;
	public int action;
	public String attach;
	public static final Parcelable.Creator<JsonStream> CREATOR = new Parcelable.Creator<JsonStream>() {
		@Override
		public JsonStream createFromParcel(Parcel source) {
			return new JsonStream(source);
		}

		@Override
		public JsonStream[] newArray(int size) {
			return new JsonStream[size];
		}
	};
	
	
	public JsonStream() {
		super();
	}
	
	public JsonStream(Parcel in) {
		super(in);
		readParcel(in);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.to = in.readLong();
		this.name = in.readString();
		this.action = in.readInt();
		this.attach = in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(to);
		dest.writeString(name);
		dest.writeInt(action);
		dest.writeString(attach);
	}
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		if(json.has("to")){
			// "name" is required only when "to" is present; if it is missing, getString throws
			// JSONException.
			this.to = json.getLong("to");
			this.name = json.getString("name");
		}
		// "action" is required in every object and getInt throws when it is absent; attach comes
		// from the key "acttach" and is an empty string when that key is missing.
		this.action = json.getInt("action");
		this.attach = json.optString("acttach");
	}
}
