package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Reply to deleting or releasing the account. Scode "0" closes the detail and tells the caller the
 * account is gone; any other code is shown as its string resource text.
 */
class DeleteAccountCallback extends ResultHandler {
	final AccountMain account;
	final long accountId;

	DeleteAccountCallback(AccountMain account, Context context, long accountId) {
		super(context);
		this.account = account;
		this.accountId = accountId;
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonActionResult result = (JsonActionResult) json;
		if ("0".equals(result.scode)) {
			account.finishAsDeleted();
		} else {
			LabelUtils.makeLabelToast(account, StringResources.getStringByName(account, result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
