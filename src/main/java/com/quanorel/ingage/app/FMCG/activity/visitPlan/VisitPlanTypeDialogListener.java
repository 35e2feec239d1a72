/*
 * Applies a choice from the frequency dialog. Picking the current index again only closes the
 * dialog. A new index updates the label from frequencyOptions and stores the index, then updates
 * the layout and the selection text.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.DialogInterface;

class VisitPlanTypeDialogListener implements DialogInterface.OnClickListener {

	final VisitPlanCreate owner;

	VisitPlanTypeDialogListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which != owner.frequencyIndex) {
			owner.frequencyText.setText(owner.frequencyOptions[which]);
			owner.frequencyIndex = which;
			owner.updateLayoutByFrequency();
			owner.updateSelectionText();
		}
	}

}
