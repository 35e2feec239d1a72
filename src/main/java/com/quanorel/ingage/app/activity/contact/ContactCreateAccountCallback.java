/*
 * Handles the reply to an account lookup made from the contact create screen. A non-zero status
 * code shows a failure toast, and a success with no matching accounts goes straight on to save the
 * contact.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactCreateAccountCallback extends ResultHandler {

	final ContactCreate create;

	ContactCreateAccountCallback(ContactCreate create, Context context) {
		super(context);
		this.create = create;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonAccounts accounts = (JsonAccounts) jsonElement;
		if (accounts == null) {

		} else {
			if (!accounts.scode.equals("0")) {
				LabelUtils.makeResToast(create, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
			} else if (accounts.accounts == null || accounts.accounts.isEmpty()) {
				// Saving runs only when the reply lists no accounts; a successful reply with one
				// or more accounts neither saves nor shows anything.
				create.save();
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
