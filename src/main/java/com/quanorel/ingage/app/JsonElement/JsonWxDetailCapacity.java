/*
 * Carries one capability record: four integer scores and two name strings. It is filled from
 * lowercase JSON keys or from a Parcel. The Java field names start with a capital letter while the
 * JSON keys do not. The Parcel order differs from the declaration order, and readParcel and
 * writeToParcel share that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWxDetailCapacity extends JsonElementTitle {
	/**
	 * Each int defaults to 0. Approver and Trainer stay null until setJson or readParcel assigns
	 * them.
	 */
	public int Mixed2;
	public int Mixed;
	public int Recite;
	public int Recite2;
	public String Approver;
	public String Trainer;
	public JsonWxDetailCapacity() {
		super();
	}

	public JsonWxDetailCapacity(Parcel in) {
		super();
		readParcel(in);
	}

	/**
	 * The order is Mixed2, Approver, Recite, Mixed, Recite2, Trainer, the same order writeToParcel
	 * uses. Changing only one of the two methods misaligns every later value.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		Mixed2 = in.readInt();
		Approver = in.readString();
		Recite = in.readInt();
		Mixed = in.readInt();
		Recite2 = in.readInt();
		Trainer = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(Mixed2);
		dest.writeString(Approver);
		dest.writeInt(Recite);
		dest.writeInt(Mixed);
		dest.writeInt(Recite2);
		dest.writeString(Trainer);
	}

	/**
	 * Reads lowercase keys, so "mixed2" fills Mixed2. An absent key leaves the field as it was.
	 */
	@Override
	public void setJson(JSONObject jsonobject) throws JSONException {
		super.setJson(jsonobject);
		if (jsonobject.has("mixed2")) {
			Mixed2 = jsonobject.optInt("mixed2");
		}
		if (jsonobject.has("approver")) {
			Approver = jsonobject.optString("approver");
		}
		if (jsonobject.has("recite")) {
			Recite = jsonobject.optInt("recite");
		}
		if (jsonobject.has("mixed")) {
			Mixed = jsonobject.optInt("mixed");
		}
		if (jsonobject.has("recite2")) {
			Recite2 = jsonobject.optInt("recite2");
		}
		if (jsonobject.has("trainer")) {
			Trainer = jsonobject.optString("trainer");
		}
	}
	/**
	 * Rebuilds through the public Parcel constructor, which delegates to readParcel.
	 */
	public static final Creator<JsonWxDetailCapacity> CREATOR = new Creator<JsonWxDetailCapacity>() {

		public JsonWxDetailCapacity createFromParcel(Parcel in) {
			return new JsonWxDetailCapacity(in);
		}

		public JsonWxDetailCapacity[] newArray(int size) {
			return new JsonWxDetailCapacity[size];
		}
	};
}
