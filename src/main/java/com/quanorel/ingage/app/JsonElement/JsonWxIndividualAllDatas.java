/*
 * Turns each element of the reply body's "datas" array into a JsonIndividualXiaoQu, in array
 * order. It parcels that list after the parent's state and reads it back into the same field.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One person's detail figures on the education dashboard: a row per entry of the reply's "datas".
 */
public class JsonWxIndividualAllDatas extends JsonBase {
	/**
	 * Parsing and readParcel append here without clearing. A second parse into one instance
	 * doubles the rows.
	 */
	public ArrayList<JsonIndividualXiaoQu> xuaoqus = new ArrayList<JsonIndividualXiaoQu>();

	public static final Parcelable.Creator<JsonWxIndividualAllDatas> CREATOR = new Parcelable.Creator<JsonWxIndividualAllDatas>() {
		@Override
		public JsonWxIndividualAllDatas createFromParcel(Parcel source) {
			return new JsonWxIndividualAllDatas(source);
		}

		@Override
		public JsonWxIndividualAllDatas[] newArray(int size) {
			return new JsonWxIndividualAllDatas[size];
		}
	};

	public JsonWxIndividualAllDatas() {
	}

	JsonWxIndividualAllDatas(Parcel in) {
		readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The list goes after the parent's state, and readParcel must read it at the same point.
		dest.writeList(xuaoqus);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList appends into xuaoqus, using JsonIndividualXiaoQu's class loader to recreate
		// each element.
		in.readList(xuaoqus, JsonIndividualXiaoQu.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject body) throws JSONException {
		JSONArray array = body.optJSONArray("datas");
		// A missing or non-array "datas" gives no rows. A non-object element makes getJSONObject
		// throw, and the rows parsed before it are kept.
		for (int i = 0; array != null && i < array.length(); i++) {
			JsonIndividualXiaoQu xiaoQu = new JsonIndividualXiaoQu();
			xiaoQu.setJson(array.getJSONObject(i));
			xuaoqus.add(xiaoQu);
		}
	}
}
