/*
 * Opens the contact's linked terminal in AgentMain for a result, unless the contact screen's
 * selectedId is 8; then a toast built from the error_not_yet and partner labels is shown and
 * nothing opens.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;

class ContactMainTerminalClick implements View.OnClickListener {

	JsonTerminal terminal;
	ContactMain main;

	ContactMainTerminalClick(ContactMain main, JsonTerminal terminal) {
		this.main = main;
		this.terminal = terminal;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Same check and message as ContactMainAccountClick, so both links behave alike for this
		// id.
		if (main.selectedId == 8) {
			 LabelUtils.makeLabelToast(main, 
					 LabelUtils.getTemplateString(
									main, R.string.error_not_yet)
			 + LabelUtils.getTemplateString(main, R.string.partner),
			 Toast.LENGTH_SHORT).show();
			
		} else {
			ObjectMain.startObjectForResult(main, terminal,
					AgentMain.class);
		}

	}
}
