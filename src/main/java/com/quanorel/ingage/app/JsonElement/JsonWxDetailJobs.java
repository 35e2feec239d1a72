/*
 * Maps work keys to parsed JsonWxDetailJob records from the "work" object of a response. The map
 * is sent through a Parcel after the JsonBase fields. It has the same structure as the capability
 * map class, applied to work items.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWxDetailJobs extends JsonBase {

	/**
	 * Keys are the property names under "work", and each value is that property's parsed record.
	 */
	public HashMap<String, JsonWxDetailJob> works = new HashMap<>();

	public JsonWxDetailJobs() {
	}

	JsonWxDetailJobs(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Parcelable.Creator<JsonWxDetailJobs> CREATOR = new Parcelable.Creator<JsonWxDetailJobs>() {
		public JsonWxDetailJobs createFromParcel(Parcel in) {
			return new JsonWxDetailJobs(in);

		}

		public JsonWxDetailJobs[] newArray(int size) {
			return new JsonWxDetailJobs[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Values are written with their class names, so reading needs JsonWxDetailJob's class
		// loader.
		dest.writeMap(works);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// The field is replaced by a freshly read HashMap.
		works = in.readHashMap(JsonWxDetailJob.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A "work" value that is not an object is skipped. An entry inside it that is not an
		// object throws JSONException. Repeated calls overwrite entries with the same key and keep
		// the others.
		if (json.has("work")) {
			JSONObject worksobj = json.optJSONObject("work");
			if (worksobj != null) {
				for (Iterator<String> iter = worksobj.keys(); iter.hasNext();) {
					String key = iter.next();
					JSONObject workobj = worksobj.getJSONObject(key);
					JsonWxDetailJob work = new JsonWxDetailJob();
					work.setJson(workobj);
					works.put(key, work);
				}
			}
		}
	}
}
