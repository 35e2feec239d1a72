/*
 * Handles the server reply to a contact action: status code "0" finishes the contact screen as
 * deleted; any other code is looked up by name as a string resource and shown as a toast.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactMainActionResultCallback extends ResultHandler {
	ContactMain main;

	ContactMainActionResultCallback(ContactMain main, Context context) {
		super(context);
		this.main = main;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult r = (JsonActionResult) result;
		if (r.scode.equals("0")) {
			main.finishAsDeleted();
		} else {
			 LabelUtils.makeLabelToast(main,
					StringResources.getStringByName(main, r.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Nothing more is done after an error, so the contact screen is left as it was.
	 */
	@Override
	protected void onErrorHandled() {

	}
}
