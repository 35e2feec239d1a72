package com.quanorel.ingage.app.activity.publicAccount;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Account business types for creating an account from the pool. One type starts creation with
 * it; several let the create screen offer the choice; none shows a toast.
 */
class AccountTypeCallback extends ResultHandler {
	final AccountHighSeaPoolList list;

	AccountTypeCallback(AccountHighSeaPoolList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonMulBusinessType types = (JsonMulBusinessType) json;
		if (types == null || types.itemTypes == null) {
			list.openCreateAccount(null, 0L, false);
		} else if (types.itemTypes.isEmpty()) {
			LabelUtils.makeResToast(list, R.string.no_account_type, 0).show();
		} else if (types.itemTypes.size() == 1) {
			list.openCreateAccount(types.itemTypes.get(0).typeName, types.itemTypes.get(0).id, false);
		} else {
			list.openCreateAccount(null, 0L, true);
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
