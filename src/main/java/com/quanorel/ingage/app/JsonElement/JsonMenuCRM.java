/*
 * Parses the CRM menu and refreshes the per-user permission flags kept in shared preferences.
 * Before the superclass parses the menu, it deletes the six permission keys of every home object
 * type, so types missing from the new menu lose their stored rights. After parsing, it records
 * whether any items or custom objects came back and marks CRM as initialised, even when both lists
 * are empty.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMenuCRM extends JsonMenuObject {
	JsonMenuCRM(Parcel source) {
		readParcel(source);
	}

	public JsonMenuCRM() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject json_body) throws JSONException {
		// Keys follow the user id + object type + suffix scheme that JsonMenuItem reads from, so
		// removing them makes canShow return false for that type.
		ArrayList<String> objectTypeList = ObjectMenuFragment.getHomeObjectTypes();
		sp = AppContext.getInstance().getPreferences();
		SharedPreferences.Editor editor = sp.edit();
		for (String s : objectTypeList) {
			editor.remove(UserPrefs.loadUser().getUid() + s + JsonMenuItem.CREATEABLE);
			editor.remove(UserPrefs.loadUser().getUid() + s + JsonMenuItem.UPDATEABLE);
			editor.remove(UserPrefs.loadUser().getUid() + s + JsonMenuItem.DELETEABLE);
			editor.remove(UserPrefs.loadUser().getUid() + s + JsonMenuItem.TRANSFERABLE);
			editor.remove(UserPrefs.loadUser().getUid() + s + JsonMenuItem.CONVERTABLE);
			editor.remove(UserPrefs.loadUser().getUid() + s + JsonMenuItem.CAN_TAKE_EFFERT);
		}
		// commit writes synchronously, so the removals are stored before super.setJsonBody runs.
		editor.commit();
		super.setJsonBody(json_body);

		if (items.size() > 0 || customObjects.size() > 0) {
			JsonMenuItem.setHasCRM(true);
		} else {
			JsonMenuItem.setHasCRM(false);
		}

		JsonMenuItem.setCrmInited();
	}

	public static final Parcelable.Creator<JsonMenuCRM> CREATOR = new Parcelable.Creator<JsonMenuCRM>() {
		@Override
		public JsonMenuCRM createFromParcel(Parcel source) {
			return new JsonMenuCRM(source);
		}

		@Override
		public JsonMenuCRM[] newArray(int size) {
			return new JsonMenuCRM[size];
		}
	};


}
