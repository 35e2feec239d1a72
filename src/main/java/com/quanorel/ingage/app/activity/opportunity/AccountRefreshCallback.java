/*
 * Result handler for an account action started from OpportunityMain: on scode "0" it broadcasts
 * the "refresh_account" intent, otherwise it shows a short toast whose text is looked up using the
 * scode as a string resource name.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountRefreshCallback extends ResultHandler {
	final OpportunityMain main;

	AccountRefreshCallback(OpportunityMain opportunityMain, Context context) {
		super(context);
		this.main=opportunityMain;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult response = (JsonActionResult) result;
		// The literal comes first in equals, so a null scode takes the toast branch instead of
		// throwing.
		if ("0".equals(response.scode)) {
			main.sendBroadcast(new Intent("refresh_account"));
		} else {
			LabelUtils.makeLabelToast(getContext(), StringResources
					.getStringByName(getContext(), response.scode), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Left empty, so a handled error causes no further action here.
	 */
	@Override
	protected void onErrorHandled() {
	}

}
