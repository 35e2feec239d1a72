/*
 * Handles the server reply to a password change started from FengzhongChangePass. It casts the
 * result to JsonActionResult and branches on its scode.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ChangePassCallback extends ResultHandler {
	
	ChangePassCallback(FengzhongChangePass changePass, Context context) {
		super(context);
		this.changePass = changePass;
	}

	final FengzhongChangePass changePass;

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult actionResult = (JsonActionResult) result;
		// Only the exact string "0" counts as success, and any other scode, null included, leads
		// to the failure toast.
		if ("0".equals(actionResult.scode)) {
			LabelUtils.makeResToast(changePass, R.string.reset_success,
					0).show();
			// After a successful reset, the user is logged out through Setting.logoutAndExit with
			// no Menu passed.
			Setting.logoutAndExit((Activity) changePass, (Menu) null);
		} else {
			LabelUtils.makeResToast(changePass,
					R.string.expense003, 0).show();
		}
	}

	/**
	 * Left empty because no screen state needs resetting after an error.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
