/*
 * Maps capability keys to parsed JsonWxDetailCapacity records taken from the "capability" object
 * of a response. The map travels through a Parcel after the JsonBase fields. Entries arrive only
 * through setJsonBody or readParcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWxDetailCapacitys extends JsonBase {

		/**
		 * Keys are the JSON property names from "capability", and each value is the record parsed
		 * from that property.
		 */
		public HashMap<String, JsonWxDetailCapacity> capacities = new HashMap<>();


		public JsonWxDetailCapacitys(){}

		JsonWxDetailCapacitys(Parcel in) {
			super();
			readParcel(in);
		}

		@Override
		public int describeContents() {

			return 0;
		}

		public static final Parcelable.Creator<JsonWxDetailCapacitys>	CREATOR	= new Parcelable.Creator<JsonWxDetailCapacitys>() {
			public JsonWxDetailCapacitys createFromParcel(Parcel in) {
				return new JsonWxDetailCapacitys(in);

			}

			public JsonWxDetailCapacitys[] newArray(int size) {
				return new JsonWxDetailCapacitys[size];
			}
		};

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// writeMap stores each value with its class name, so readParcel must supply
			// JsonWxDetailCapacity's class loader.
			dest.writeMap(capacities);
		}

		@Override
		public void readParcel(Parcel in) {
			// readHashMap returns a new map that replaces the field instead of merging into it.
			super.readParcel(in);
			capacities = in.readHashMap(JsonWxDetailCapacity.class.getClassLoader());
		}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// optJSONObject yields null when "capability" is not an object, so that case is skipped.
		// getJSONObject(key) still throws JSONException if any single entry is not an object. A
		// key already in the map from an earlier call is overwritten.
		if (json.has("capability")) {
			JSONObject caps = json.optJSONObject("capability");
			if(caps != null){
				for (Iterator<String> iter = caps.keys(); iter.hasNext();) {
					String key = iter.next();
					JSONObject capobj =	caps.getJSONObject(key);
					JsonWxDetailCapacity cap = new JsonWxDetailCapacity();
					cap.setJson(capobj);
					capacities.put(key,cap);
				}
			}
		}
	}
}
