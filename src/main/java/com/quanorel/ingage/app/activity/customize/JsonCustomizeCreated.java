/*
 * Save response that parses its body into one JsonCustomize and exposes it, along with its
 * duplicate items, to the creation screen. As a Parcelable it writes the base fields first and the
 * customize object after, and reads them back in that same order.
 */
package com.quanorel.ingage.app.activity.customize;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义对象新建后返回的实体
 */
public class JsonCustomizeCreated extends JsonBase implements DuplicateItemsProvider {
	private JsonCustomize customize;

	public static final Parcelable.Creator<JsonCustomizeCreated> CREATOR = new JsonCustomizeCreatedCreator();

	public JsonCustomizeCreated() {
	}

	JsonCustomizeCreated(Parcel parcel) {
		readParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A new object is built on each parse, so a reused instance keeps nothing from an earlier
		// body.
		customize = new JsonCustomize();
		customize.setJson(json);
	}

	public JsonCustomize getCustomize() {
		return customize;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(customize, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		customize = source.readParcelable(JsonCustomize.class.getClassLoader());
	}

	@Override
	public String getDuplicateItems() {
		// customize is null until a body has been parsed or read from a parcel.
		return customize == null ? null : customize.getDuplicateItems();
	}

}
