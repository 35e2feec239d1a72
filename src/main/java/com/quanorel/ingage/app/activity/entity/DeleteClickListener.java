/*
 * Shows a delete confirmation dialog for the entity on the EntityShow screen. The class of the
 * loaded detail picks the question text and a matching pair of cancel and confirm listeners. The
 * account, contact and opportunity confirm listeners call entityShow.releaseOrDelete with the
 * entity id. A detail of any other type, or no detail, shows no dialog.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener {
	final EntityShow entityShow;

	DeleteClickListener(EntityShow entityShow) {
		this.entityShow=entityShow;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The checks run in order and the first matching detail class wins; the title, delete and
		// cancel labels are the same in every branch.
		if (entityShow.detail instanceof JsonAccountDetail) {
			// Both listeners keep this click listener, and they reach entityShow and its entity id
			// through it.
			UiHelper.showTwoButtonCallbackDialog(entityShow,
					LabelUtils.getTemplateString(entityShow, R.string.dialog_hint),
					LabelUtils.getTemplateString(entityShow, R.string.whether_delete_the_account),
					LabelUtils.getTemplateString(entityShow, R.string.delete),
					LabelUtils.getTemplateString(entityShow, R.string.cancel),
					new DeleteAccountCancelListener(this), new DeleteAccountConfirmListener(this));
		} else if (entityShow.detail instanceof JsonContactDetail) {
			// The contact and opportunity branches differ from the account one only in the
			// question string and the listener classes.
			UiHelper.showTwoButtonCallbackDialog(entityShow,
					LabelUtils.getTemplateString(entityShow, R.string.dialog_hint),
					LabelUtils.getTemplateString(entityShow, R.string.whether_delete_the_contact),
					LabelUtils.getTemplateString(entityShow, R.string.delete),
					LabelUtils.getTemplateString(entityShow, R.string.cancel),
					new DeleteContactCancelListener(this), new DeleteContactConfirmListener(this));
		} else if (entityShow.detail instanceof JsonOpportunityDetail) {
			UiHelper.showTwoButtonCallbackDialog(
					entityShow,
					LabelUtils.getTemplateString(entityShow, R.string.dialog_hint),
					LabelUtils.getTemplateString(entityShow,
							R.string.whether_delete_the_opportunity),
					LabelUtils.getTemplateString(entityShow, R.string.delete),
					LabelUtils.getTemplateString(entityShow, R.string.cancel),
					new DeleteOpportunityCancelListener(this), new DeleteOpportunityConfirmListener(this));
		} else if (entityShow.detail instanceof JsonLeadDetail) {
			// Leads reuse the opportunity question, and their two buttons use
			// DeleteLeadCancelListener and DeleteLeadConfirmListener.
			UiHelper.showTwoButtonCallbackDialog(
					entityShow,
					LabelUtils.getTemplateString(entityShow, R.string.dialog_hint),
					LabelUtils.getTemplateString(entityShow,
							R.string.whether_delete_the_opportunity),
					LabelUtils.getTemplateString(entityShow, R.string.delete),
					LabelUtils.getTemplateString(entityShow, R.string.cancel),
					new DeleteLeadCancelListener(this), new DeleteLeadConfirmListener(this));
		}
	}
}
