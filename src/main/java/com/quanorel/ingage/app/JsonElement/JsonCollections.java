/*
 * Parses the favorites-list response into JsonCollection objects and a hasMore flag, and carries
 * both through a Parcel after the superclass's part. getList exposes the folders as a fresh list
 * of the title base type.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的收藏夹列表
 */
public class JsonCollections extends JsonEntities {
	public static final Parcelable.Creator<JsonCollections> CREATOR = new JsonCollectionsCreator();

	public JsonCollections() {
	}

	JsonCollections(Parcel in) {
		readParcel(in);
	}

	public ArrayList<JsonCollection> collectList = new ArrayList<JsonCollection>();
	public boolean hasMore = false;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 返回收藏夹列表
	 */
	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		list.addAll(collectList);return list;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(collectList);
		// Stored as 1 or 0; readParcel treats only 1 as true.
		dest.writeInt(hasMore ? 1 : 0);
	}

	@Override
	protected void setJsonBody(JSONObject jo) throws JSONException {
		// Appends to collectList without clearing it, so parsing twice into one object keeps the
		// first batch. A missing key leaves the list as it is.
		if (jo.has("favoritesList")) {
			JSONArray events = jo.getJSONArray("favoritesList");
			for (int i = 0; i < events.length(); i++) {
				JSONObject item = events.getJSONObject(i);
				JsonCollection collection = new JsonCollection();
				collection.setJson(item);
				collectList.add(collection);
			}
		}
		// hasMore keeps its previous value, which is false by default, when the key is absent.
		if (jo.has("hasMore")) {
			hasMore = jo.optBoolean("hasMore");
		}
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		in.readList(collectList, JsonCollection.class.getClassLoader());
		hasMore = in.readInt() == 1;
	}

}
