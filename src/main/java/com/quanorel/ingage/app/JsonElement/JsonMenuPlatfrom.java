/*
 * A JsonMenuObject variant whose parse first deletes per-user permission entries for every
 * secondary object type. It then runs the inherited menu parse and finally calls
 * JsonMenuItem.setPlatformInited. Parceling and the item lists are inherited unchanged.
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

public class JsonMenuPlatfrom extends JsonMenuObject{



	public JsonMenuPlatfrom() {

	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		ArrayList<String> objectsList=ObjectMenuFragment.getSecondaryObjectTypes();
		sp=AppContext.getInstance().getPreferences();
		// One editor batches all removals into a single commit. For uid 42 and type "x", one
		// removed key is "42xcreateable".
		SharedPreferences.Editor editor = sp.edit();
		for(String str:objectsList){
			editor.remove(UserPrefs.loadUser()
					.getUid() + str + "createable");
			editor.remove(UserPrefs.loadUser()
					.getUid() + str + "updateable");
			editor.remove(UserPrefs.loadUser()
					.getUid() + str + "deleteable");
			editor.remove(UserPrefs.loadUser()
					.getUid() + str + "transferable");
			editor.remove(UserPrefs.loadUser()
					.getUid() + str + "convertable");
			editor.remove(UserPrefs.loadUser()
					.getUid() + str + "confirmable");
		}
		editor.commit();
		// The removals are committed before the inherited parse runs, so anything that parse
		// writes under those keys is kept.
		super.setJsonBody(json);
		// Reached only after the inherited parse returns; a JSONException thrown there skips this
		// call.
		JsonMenuItem.setPlatformInited();
	}

	public static final Parcelable.Creator<JsonMenuPlatfrom> CREATOR = new JsonMenuPlatfromCreator();

	JsonMenuPlatfrom(Parcel p) {
		readParcel(p);
	}

}
