/*
 * Holds one work item's counters: id, times, target, actual and completed. All are plain ints
 * filled from matching JSON keys or from a Parcel. setJson, readParcel and writeToParcel all
 * handle the superclass part first, then these five in declaration order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWxDetailJob extends JsonElementTitle{
	/**
	 * All five default to 0 and keep that value when setJson finds no matching key.
	 */
	public int			id ;
	public int 			times ;
	public int 			target ;
	public int  		actual ;
	public int 			completed ;
	public JsonWxDetailJob() {
		super();
	}

	/**
	 * Starts from an empty superclass and then restores the whole state from the Parcel.
	 */
	public JsonWxDetailJob(Parcel in) {
		super();
		readParcel(in);
	}

	/**
	 * Five ints are read after the super part, in the same order writeToParcel writes them.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readInt();
		times = in.readInt();
		target = in.readInt();
		actual = in.readInt();
		completed = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(id);
		dest.writeInt(times);
		dest.writeInt(target);
		dest.writeInt(actual);
		dest.writeInt(completed);
	}

	/**
	 * Each key is read only when present. optInt yields 0 for a value that is not numeric instead
	 * of throwing.
	 */
	@Override
	public void setJson(JSONObject jsonobject) throws JSONException {
		super.setJson(jsonobject);
		if (jsonobject.has("id")) {
			id = jsonobject.optInt("id");
		}

		if (jsonobject.has("times")) {
			times = jsonobject.optInt("times");
		}

		if (jsonobject.has("target")) {
			target = jsonobject.optInt("target");
		}

		if (jsonobject.has("actual")) {
			actual = jsonobject.optInt("actual");
		}

		if (jsonobject.has("completed")) {
			completed = jsonobject.optInt("completed");
		}
	}
		public static final Parcelable.Creator<JsonWxDetailJob> CREATOR = new Parcelable.Creator<JsonWxDetailJob>() {

			public JsonWxDetailJob createFromParcel(Parcel in) {
				return new JsonWxDetailJob(in);
			}

			public JsonWxDetailJob[] newArray(int size) {
				return new JsonWxDetailJob[size];
			}
		};
}
