/*
 * Leaf counterpart of JsonIndividualXiaoQu that carries the same target, actual, completed and
 * times counts but no child list, and serves as the element type of that class's yuanxis list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndividualYuanxi extends JsonElementTitle {
	public int target;
	public int actual;
	public int completed;
	public int times;

	public static final Parcelable.Creator<JsonIndividualYuanxi> CREATOR = new JsonIndividualYuanxiCreator();
	
	public JsonIndividualYuanxi() {
		super();
	}

	public JsonIndividualYuanxi(Parcel p) {
		readParcel(p);
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them: base data, then the inherited
	 * id and name, then the four counts.
	 */
	public void readParcel(Parcel p) {
		super.readParcel(p);
		id = p.readLong();
		name = p.readString();
		target = p.readInt();
		actual = p.readInt();
		completed = p.readInt();
		times = p.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(target);
		dest.writeInt(actual);
		dest.writeInt(completed);
		dest.writeInt(times);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Only keys present in the object overwrite a field, so an absent key leaves the field
		// with whatever value it already held.
		if (json.has("id"))
			id = json.optLong("id");
		if (json.has("name"))
			name = json.optString("name");
		if (json.has("target"))
			target = json.optInt("target");
		if (json.has("actual"))
			actual = json.optInt("actual");
		if (json.has("completed"))
			completed = json.optInt("completed");
		if (json.has("times"))
			times = json.optInt("times");
	}
	
}
