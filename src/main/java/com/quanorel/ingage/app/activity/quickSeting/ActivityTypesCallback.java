/*
 * Receives the activity types for quick sign-in and either starts sign-in on QuickSetShow or shows
 * the server's status code as a toast message.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivityTypesCallback extends ResultHandler {

	final QuickSetShow show;

	ActivityTypesCallback(QuickSetShow show, Context context) {
		super(context);
		this.show = show;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActivityTypes activityTypes = (JsonActivityTypes) result;
		// An scode of "0" means success; any other code is used as a string resource name to find
		// the message shown.
		if (activityTypes.scode.equals("0")) {
			this.show.startQuickSign(activityTypes);
		} else {
			LabelUtils.makeLabelToast(this.show,
					StringResources.getStringByName(this.getContext(),
							activityTypes.scode), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Nothing further to do after an error.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
