/*
 * Holds one named color option from a "salesParameter" entry: id, name, a color string and
 * dummyType. It carries color and dummyType through a Parcel after the superclass's part.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonColorType extends JsonElementTitle {
	public static final Parcelable.Creator<JsonColorType> CREATOR = new JsonColorTypeCreator();
	/**
	 * Not parceled, so it is false after unparceling.
	 */
	public Boolean selected = false;
	public String color;
    public int dummyType;

	public JsonColorType() {
	}

	JsonColorType(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(color);
        dest.writeInt(dummyType);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		color = in.readString();
        dummyType = in.readInt();
	}

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		super.setJson(jo);
		// Missing keys give 0 for id and dummyType, and "" for name and color.
		id = jo.optLong("id");
		name = jo.optString("name");
		color = jo.optString("color");
        dummyType = jo.optInt("dummyType");
	}
}
