/*
 * An entry holding an id and a name plus extra fields: key, status, public flag, item, entity
 * types, count and value. setJson fills them from short JSON keys. writeToParcel and readParcel
 * carry every field in one shared order after the superclass's fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonIdName extends JsonElementTitle {

	private static final long serialVersionUID = 1L;
	public long id;
	public String name;
	public String key;
	public boolean selected;
	public int status;
	public int isPublic;
	public long item;
	public ArrayList<JsonCustomizesEntityTypesItem> typesItems = new ArrayList<JsonCustomizesEntityTypesItem>();
	public String count;
	public int value;

	public JsonIdName() {
		super();
	}

	/**
	 * Sets only id and name, and every other field keeps its default.
	 */
	public JsonIdName(long id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	JsonIdName(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonIdName> CREATOR = new Parcelable.Creator<JsonIdName>() {

		public JsonIdName createFromParcel(Parcel in) {
			return new JsonIdName(in);
		}

		public JsonIdName[] newArray(int size) {
			return new JsonIdName[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The boolean selected travels as the int 1 or 0, and readParcel must read in exactly this
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(key);
		dest.writeInt(selected ? 1 : 0);
		dest.writeInt(status);
		dest.writeInt(isPublic);
		dest.writeLong(item);
		dest.writeList(typesItems);
		dest.writeString(count);
		dest.writeInt(value);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		name = in.readString();
		key = in.readString();
		selected = in.readInt() == 1;
		status = in.readInt();
		isPublic = in.readInt();
		item = in.readLong();
		typesItems = in.readArrayList(JsonCustomizesEntityTypesItem.class.getClassLoader());
		count = in.readString();
		value = in.readInt();
	}

	@Override
	public void setJson(JSONObject jObject) throws JSONException {

		id = jObject.optLong("id");
		// When "id" is missing, zero or negative, "uid" is tried instead, so {"uid": 7} gives an
		// id of 7.
		if (id <= 0) {
			id = jObject.optLong("uid");
		}
		name = jObject.optString("name");
		key = jObject.optString("key");
		pinyin = jObject.optString("pinyin");
		status = jObject.optInt("st");
		isPublic = jObject.optInt("p");
		item = jObject.optLong("item");
		
		count = jObject.optString("count");
		
		JSONArray array = jObject.optJSONArray("entityTypes");
		if (array != null) {
			// Entity types are appended to typesItems. optJSONObject returns null for an element
			// that is not an object, and that null is passed on to setJson.
			for (int i = 0; i < array.length(); i++) {
				JsonCustomizesEntityTypesItem entityTypesItem = new JsonCustomizesEntityTypesItem();
				entityTypesItem.setJson(array.optJSONObject(i));
				typesItems.add(entityTypesItem);
			}
		}
		
		// value stays 0 unless the key exists.
		if (jObject.has("value")) {
			value = jObject.optInt("value");
		}

	}
}
