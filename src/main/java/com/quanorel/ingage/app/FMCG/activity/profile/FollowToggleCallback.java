/*
 * Handles the reply to the follow or unfollow request. It updates the profile screen's shared
 * followStatus field and the label of its confirm button.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Follow/unfollow reply: on success the button and followStatus flip; otherwise the server's
 * message is shown.
 */
class FollowToggleCallback extends ResultHandler {
	final FmcgProfileHome home;

	FollowToggleCallback(FmcgProfileHome home, Context context) {
		super(context);
		this.home = home;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;
		// An scode of "0" means success. Any other code is looked up as a string resource name and
		// shown as a toast.
		if ("0".equals(result.scode)) {
			// Toggles the status: 0 becomes 1 and any other value becomes 0. The label reads as
			// followed only when the new status is 1.
			home.followStatus = home.followStatus == 0 ? 1 : 0;
			home.confirmView.setText(LabelUtils.getTemplateString(home,
					home.followStatus == 1 ? R.string.profile_had_follow : R.string.profile_add_follow));
		} else {
			LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), 0).show();
		}
	}

	/**
	 * Network errors leave followStatus and the button unchanged.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
