/*
 * First step of deleting a contact. After an analytics event, it shows a two-button dialog that
 * asks whether to delete, with delete and cancel labels. The cancel and confirm listeners each
 * hold this click, so they can reach the contact screen through its main field.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class ContactMainDeleteClick implements View.OnClickListener {
	ContactMain main;

	ContactMainDeleteClick(ContactMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_contact_more_delete");
		UiHelper.showTwoButtonCallbackDialog(
				main,
				LabelUtils.getTemplateString(main, R.string.dialog_hint),
				LabelUtils.getTemplateString(main, R.string.whether_delete_the_contact),
				LabelUtils.getTemplateString(main, R.string.delete),
				LabelUtils.getTemplateString(main, R.string.cancel),
				new ContactMainDeleteCancelClick(this),
				new ContactMainDeleteConfirmClick(this));

	}

}
