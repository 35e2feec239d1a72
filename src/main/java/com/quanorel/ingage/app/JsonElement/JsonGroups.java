/*
 * A cursor-list page of groups. setJsonBody parses the required "groups" array into JsonGroup
 * objects, and getList exposes them as title elements. The Parcel methods add the group list after
 * the superclass's fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGroups extends JsonCursorList {

	public ArrayList<JsonGroup> groups = new ArrayList<JsonGroup>();

	public JsonGroups() {
		super();
	}

	public static final Parcelable.Creator<JsonGroups> CREATOR = new Parcelable.Creator<JsonGroups>() {

		public JsonGroups createFromParcel(Parcel in) {
			return new JsonGroups(in);
		}

		public JsonGroups[] newArray(int size) {
			return new JsonGroups[size];
		}

	};

	public JsonGroups(Parcel in) {
		readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(groups);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList appends into the existing list, which is empty on a freshly constructed
		// instance.
		in.readList(groups, JsonGroup.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jobj) throws JSONException {
		// getJSONArray throws when "groups" is missing, so a body without the array fails the
		// whole parse.
		JSONArray array = jobj.getJSONArray("groups");

		for (int i = 0; i < array.length(); i++) {
			JsonGroup group = new JsonGroup();
			group.setJson(array.getJSONObject(i));
			groups.add(group);
		}
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		// A new list is built because an ArrayList<JsonGroup> cannot be returned as an
		// ArrayList<JsonElementTitle>. Adding to or removing from the returned list does not
		// change groups.
		ArrayList<JsonElementTitle> titleList = new ArrayList<JsonElementTitle>();
		titleList.addAll(groups);
		return titleList;
	}
}
