/*
 * Receives the profile show reply for SelfProfile and stores it in the activity's profile field
 * whatever the outcome. A successful result is bound to the views, and its name and icon are saved
 * into the stored user. A failed one shows a toast whose text is looked up by the reply's scode as
 * a string resource name, and a null result does nothing further.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SelfProfileLoadCallback extends ResultHandler {
	
	SelfProfile profile;

	SelfProfileLoadCallback(SelfProfile selfProfile,Context context) {
		super(context);
		profile=selfProfile;
	}

	@Override
	protected void onSuccess(JsonElement result) {


		// Stored before the checks, so the field is overwritten even on failure or null.
		profile.profile = (JsonProfile) result;
		if (profile.profile == null) {
		} else if (profile.profile.isResultOk()) {
			profile.bindProfile();
			User user = UserPrefs.loadUser();
			user.setName(profile.profile.getName());
			user.setIcon(profile.profile.getIcon());
			UserPrefs.saveUser(user);
		} else {
			LabelUtils.makeLabelToast(profile, StringResources.getStringByName(getContext(), profile.profile.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
		
	}

}
