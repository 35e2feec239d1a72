/*
 * Handles the accounts response for the quick sign screen by copying the returned account list
 * onto the shared QuickSignRecord activity and updating its views. A success code of "0" dismisses
 * the loading dialog. It then either preselects the first account or puts the screen in a
 * must-choose-an-account state. Any other code is shown as a toast whose text is looked up by that
 * code. Errors are absorbed without UI feedback.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountsCallback extends ResultHandler {
	AccountsCallback(QuickSignRecord mainActivity, Context context) {
		super(context);
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	protected void onSuccess(JsonElement je) {
		JsonAccounts ja = (JsonAccounts) je;
		// The list is stored before the code check, so it is replaced even when the server reports
		// a failure code.
		record.accounts = ja.accounts;
		if(ja.scode.equals("0")){
			record.loadingDialog.dismiss();
			// With one or more accounts, the first becomes the default target. Its name fills the
			// account label, and its id is sent as arItemIds when no contacts are chosen. The text
			// box is prefilled with the template plus that name, with the cursor at the end.
			if (record.accounts.size() > 0) {
				record.signTextView.setSelected(true);
				record.signTextView.setEnabled(true);
				record.visitAccountView.setText(record.accounts.get(0).name);
				record.account=record.accounts.get(0);
				record.accountId=record.accounts.get(0).id;
				record.visitAccountView.setTextColor(Color.parseColor("#9ea7ad"));
				record.editText.setText(LabelUtils.getTemplateString(record,R.string.quick_sign_in_here) + record.accounts.get(0).name);
				record.editText.setSelection(record.editText.length());
			}else{
				// With no accounts the sign button is disabled and the labels prompt for an
				// account and a contact.
				record.signTextView.setSelected(false);
				record.signTextView.setEnabled(false);
				record.visitAccountView.setText(LabelUtils.getLabelFromApp(R.string.choose_account_required));
				record.visitAccountView.setTextColor(Color.parseColor("#ffd35d"));
				record.contactView.setText(LabelUtils.getLabelFromApp(R.string.choose_contact));
			}
		}else{
			// scode doubles as the name of the string resource that holds the message.
			LabelUtils.makeLabelToast(record, StringResources.getStringByName(getContext(), ja.scode),Toast.LENGTH_SHORT).show();;
		}
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void handleError(JsonElement je) {
		onErrorHandled();
	}
}
