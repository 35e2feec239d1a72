/*
 * Confirm button of the delete dialog: it dismisses the screen's loadingDialog, then asks
 * ContactMain to delete the contact by its objectTitle id, with null for both remaining arguments.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ContactMainDeleteConfirmClick implements View.OnClickListener {

	ContactMainDeleteClick click;

	ContactMainDeleteConfirmClick(ContactMainDeleteClick click) {
		this.click = click;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		click.main.loadingDialog.dismiss();
		JsonElementTitle title = click.main.objectTitle;
		click.main.deleteContact(title.id, null, null);
	}

}
