/*
 * Holds one entry with target, actual, completed and times counts plus a list of child
 * JsonIndividualYuanxi entries. It is filled either from a JSON object via setJson or from a
 * Parcel via readParcel. writeToParcel and readParcel must keep the same field order: the base
 * class's data first, then the inherited id and name, the four counts and finally the child list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndividualXiaoQu extends JsonElementTitle {
	public int target;
	public int actual;
	public int completed;
	public int times;
	
	public ArrayList<JsonIndividualYuanxi> yuanxis = new ArrayList<JsonIndividualYuanxi>();

	public static final Parcelable.Creator<JsonIndividualXiaoQu> CREATOR = new JsonIndividualXiaoQuCreator();

	
	public JsonIndividualXiaoQu() {
		super();
	}

	public JsonIndividualXiaoQu(Parcel p) {
		readParcel(p);
	}
	
	public void readParcel(Parcel p) {
		super.readParcel(p);
		id = p.readLong();
		name = p.readString();
		target = p.readInt();
		actual = p.readInt();
		completed = p.readInt();
		times = p.readInt();
		
		// The child list is replaced by a new list read with the child class's loader, matching
		// the writeList call at the end of writeToParcel.
		yuanxis = p.readArrayList(JsonIndividualYuanxi.class.getClassLoader());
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
		
		dest.writeList(yuanxis);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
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
		
		// Each element of the sub array is parsed into a new child and added to yuanxis in array
		// order.
		if (json.has("sub")) {
			JSONArray array = json.optJSONArray("sub");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				JsonIndividualYuanxi yuanxi = new JsonIndividualYuanxi();
				yuanxi.setJson(object);
				yuanxis.add(yuanxi);
			}
		}
	}
}
