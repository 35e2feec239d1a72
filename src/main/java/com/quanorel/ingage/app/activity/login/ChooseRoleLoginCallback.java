/*
 * Handles the reply to the login request sent from ChooseRole. The submit state is restored in
 * both outcomes. A reply that is not OK shows the cannot-use dialog. An OK reply saves the login
 * user and opens FastTryExplain for a result with request code 32.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ChooseRoleLoginCallback extends ResultHandler {
	final ChooseRole chooseRole;

	ChooseRoleLoginCallback(ChooseRole chooseRole, Context ctx) {
		super(ctx);
		this.chooseRole = chooseRole;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// Runs before the result check, so the submit state comes back whichever branch follows.
		chooseRole.updateSubmitState(true, false);
		if (!((JsonLogin) result).isResultOk()) {
			Login.showCannotUseDialog(chooseRole);
		} else {
			Login.saveLoginUser(chooseRole, (JsonLogin) result);
			Intent intent = new Intent(chooseRole, FastTryExplain.class);
			chooseRole.startActivityForResult(intent,
					32);
		}
	}

	@Override
	protected void onErrorHandled() {
		chooseRole.updateSubmitState(true, false);
	}
}
