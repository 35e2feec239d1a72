/*
 * Carries a type code and a list of JsonFeedItem entries, copied across a Parcel after the
 * superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 @我的
 */
public class JsonAtItem extends JsonBase {

	public int type;
	public ArrayList<JsonFeedItem> feedItems = new ArrayList<JsonFeedItem>();

	public JsonAtItem() {
		super();
	}

	JsonAtItem(Parcel in) {
		this.readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		// The list is written before the type, so readParcel reads them back in that same order.
		dest.writeList(feedItems);
		dest.writeInt(type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readArrayList builds a new list, which replaces the one created by the field
		// initializer.
		feedItems = in.readArrayList(JsonFeedItem.class.getClassLoader());
		type = in.readInt();
	}

	public static final Parcelable.Creator<JsonAtItem> CREATOR = new JsonAtItemCreator();

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
	}
}
