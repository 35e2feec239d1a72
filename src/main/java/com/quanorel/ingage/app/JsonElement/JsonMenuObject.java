/*
 * Parses a menu response into a list of JsonMenuItem entries, a list of JsonCustomObject entries,
 * a pcCode and a needUpdate flag. Items are filtered according to the pcCode held in
 * AppPreferences rather than the one in this response. writeToParcel and readParcel move the same
 * five parts in the same order, so any new field must be added to both at the same position.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMenuObject extends JsonBase {
	/**
	 * Filled during parsing and passed to each JsonMenuItem.setJson; the JsonMenuPlatfrom subclass
	 * also assigns and uses it.
	 */
	SharedPreferences sp;
	/**
	 * Both lists are only appended to by setJsonBody, so parsing twice into one instance
	 * accumulates entries.
	 */
	public ArrayList<JsonMenuItem> items = new ArrayList<JsonMenuItem>();
	public ArrayList<JsonCustomObject> customObjects = new ArrayList<JsonCustomObject>();

	public JsonMenuObject() {

	}

	JsonMenuObject(Parcel p) {
		readParcel(p);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The order here (base, pcCode, items, needUpdate flag as 1 or 0, customObjects) must
		// match readParcel exactly.
		dest.writeInt(pcCode);
		dest.writeList(items);
		dest.writeInt(needUpdate ? 1 : 0);
		dest.writeList(customObjects);
	}

	public int pcCode;
	boolean needUpdate;
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		pcCode = source.readInt();
		// readArrayList replaces the lists created by the field initializers.
		items = source.readArrayList(JsonMenuItem.class.getClassLoader());
		needUpdate = source.readInt() == 1;
		customObjects = source.readArrayList(JsonCustomObject.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {

		// The pcCode field is set only when the key is present, but the filter below reads
		// AppPreferences.getPcCode() instead.
		if (json.has("pcCode")) {
			pcCode = json.optInt("pcCode");
		}

		if (json.has("menuItems")) {
			JSONArray array = json.optJSONArray("menuItems");
			sp = AppContext.getInstance().getPreferences();
			for (int i = 0; i < array.length(); i++) {
				JSONObject JSONObject = array.optJSONObject(i);
				JsonMenuItem menueItem = new JsonMenuItem();
				menueItem.setJson(JSONObject, sp);
				// When the stored pcCode is 200, items named
				// ObjectMenuFragment.TYPE_ATTENDANCE_RECORD are skipped; any other stored value
				// keeps every item.
				if (AppPreferences.getPcCode() != 200) {
					items.add(menueItem);
				} else {
					if (!ObjectMenuFragment.TYPE_ATTENDANCE_RECORD.equals(menueItem.name)) {
						items.add(menueItem);
					}
				}
			}
		}
		// This is false when the key is absent.
		needUpdate = json.optBoolean("needUpdate");
		if (json.has("customMenuItems")) {
			JSONArray array = json.optJSONArray("customMenuItems");
			for (int i = 0; i < array.length(); i++) {
				// optJSONObject returns null for non-object elements, and that null is passed on
				// to setJson unchanged.
				JSONObject JSONObject = array.optJSONObject(i);
				JsonCustomObject customObject = new JsonCustomObject();
				customObject.setJson(JSONObject);
				customObjects.add(customObject);
			}
		}

	}



	public static final Parcelable.Creator<JsonMenuObject> CREATOR = new JsonMenuObjectCreator();

}
