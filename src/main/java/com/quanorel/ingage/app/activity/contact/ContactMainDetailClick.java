/*
 * Opens the detail screen of the entity a contact belongs to, using the contact screen's accountId
 * and the passed name. A belongTypeId of 8 shows a not-yet toast instead. Otherwise the agent
 * screen opens when the agent menu may be shown and the launch count is 1. The account screen
 * opens in every other case.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.util.LabelUtils;

class ContactMainDetailClick implements View.OnClickListener {
	
	final String name;
	final ContactMain activity;

	ContactMainDetailClick(ContactMain activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.belongTypeId == 8) {
			LabelUtils
					.makeLabelToast(activity,
							LabelUtils.getTemplateString(activity, R.string.error_not_yet) + LabelUtils.getTemplateString(activity, R.string.partner), Toast.LENGTH_SHORT)
					.show();
		} else {
			if (JsonMenuItem.canShow("agent") && IngageApplication.getLaunchCount(activity) == 1) {
				// Only name and id are filled in, and the target screen receives this partial
				// object under the key object.
				JsonTerminal data = new JsonTerminal();
				data.name = name;
				data.id = activity.accountId;
				Intent intent = new Intent(activity, AgentMain.class);
				intent.putExtra("object", data);
				activity.startActivity(intent);
			} else {
				// Same partial object as the agent branch, built as an account for the account
				// screen.
				JsonAccount data = new JsonAccount();
				data.name = name;
				data.id = activity.accountId;
				Intent intent = new Intent(activity, AccountMain.class);
				intent.putExtra("object", data);
				activity.startActivity(intent);
			}
		}
	}
}
