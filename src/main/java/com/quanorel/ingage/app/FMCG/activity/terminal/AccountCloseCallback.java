/*
 * Handles the server reply to an account close request started by AccountCloseListener: a
 * JsonActionResult whose scode is "0" finishes the terminal screen as deleted, and any other scode
 * is shown as a short toast.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountCloseCallback extends ResultHandler {

	final AccountCloseListener owner;

	AccountCloseCallback(AccountCloseListener accountCloseListener,
			Context context) {
		super(context);
		this.owner = accountCloseListener;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jar = (JsonActionResult) result;
		// A non-zero scode is used as a string resource name, so the toast text is looked up in
		// the app's resources by that code.
		if (jar.scode.equals("0")) {
			owner.owner.finishAsDeleted();
		} else {
			LabelUtils.makeLabelToast(owner.owner,
					StringResources.getStringByName(owner.owner, jar.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

}
