/*
 * Opens the contact's linked account in AccountMain for a result, unless the contact screen's
 * selectedId is 8; then a toast is shown instead and nothing opens.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;

class ContactMainAccountClick implements View.OnClickListener {

	JsonAccount account;
	ContactMain main;

	ContactMainAccountClick(ContactMain main, JsonAccount account) {
		this.main = main;
		this.account = account;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The toast text joins the error_not_yet and partner labels with no separator between
		// them.
		if (main.selectedId == 8) {
			 LabelUtils.makeLabelToast(main,
					 LabelUtils.getTemplateString(
									main, R.string.error_not_yet)
			 + LabelUtils.getTemplateString(main, R.string.partner),
			 Toast.LENGTH_SHORT).show();
		} else {
			ObjectMain
					.startObjectForResult(main, account, AccountMain.class);
		}
	}

}
