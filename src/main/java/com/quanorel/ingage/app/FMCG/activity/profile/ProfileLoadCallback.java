/*
 * Consumes the profile request's reply. It ends the pull-to-refresh in both outcomes, and stores
 * the profile on the screen for later click handlers to read. It also refreshes the stored user,
 * which is passed back as the activity result.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Profile reply: fills the header and the info tab; the stored user's name and icon follow it and
 * go back to the caller.
 */
class ProfileLoadCallback extends ResultHandler {
	final FmcgProfileHome home;

	ProfileLoadCallback(FmcgProfileHome home, Context context) {
		super(context);
		this.home = home;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		home.listView.onRefreshComplete();
		JsonProfile profile = (JsonProfile) element;
		// A reply that is not OK keeps the previous profile and shows the string named by the
		// server code as a toast.
		if (!profile.isResultOk()) {
			LabelUtils.makeLabelToast(home, StringResources.getStringByName(getContext(), profile.scode), 0).show();
			return;
		}
		home.profile = profile;
		home.bindProfile();
		home.bindProfileInfo();
		// In info mode the container is emptied first, so after rebinding it holds only infoView.
		if (home.isInfoMode) {
			home.informationContainer.removeAllViews();
			home.informationContainer.addView(home.infoView);
		}
		User user = UserPrefs.loadUser();
		user.setName(profile.getName());
		user.setIcon(profile.getIcon());
		home.setResult(Activity.RESULT_OK, new Intent().putExtra("user", user));
	}

	@Override
	protected void onErrorHandled() {
		home.listView.onRefreshComplete();
	}
}
