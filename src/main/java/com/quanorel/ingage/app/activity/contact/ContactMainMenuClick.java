/*
 * Rebuilds the contact menu on each tap. Both lists are emptied, then transfer and delete entries
 * are added only when JsonMenuItem allows them for the contact detail. The result is appended to
 * loadingDialog.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ContactMainMenuClick implements View.OnClickListener {
	ContactMain main;

	ContactMainMenuClick(ContactMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Names and listeners are cleared together and added in pairs, so index i in one list
		// always matches index i in the other.
		main.menuNames.clear();
		main.menuListeners.clear();

		if (JsonMenuItem.canTransfer("contact", main.detail)){
			main.menuNames.add(LabelUtils.getTemplateString(main, R.string.transfer_to_other));
			main.menuListeners.add(main.colleagueSelectListener);
		}

		if (JsonMenuItem.canDelete("contact", main.detail)) {
			main.menuNames.add(LabelUtils.getTemplateString(main, R.string.delete_the_contact));
			main.menuListeners.add(main.addClickListener2);
		}
		main.loadingDialog.appendItems(main.menuNames, main.menuListeners);

	}
}
