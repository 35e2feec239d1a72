package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.DialogInterface;

class VisitPlanRepeatDialogListener implements DialogInterface.OnClickListener {

	final VisitPlanCreate owner;

	VisitPlanRepeatDialogListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// endTimeIndex is stored even for 4, before the picker returns a date.
		dialog.dismiss();
		// index 4 picks the end date by hand, the others compute it
		owner.endTimeIndex = which;
		if (owner.endTimeIndex == 4) {
			owner.showEndDatePicker();
		} else {
			owner.updateEndDate(owner.endTimeIndex);
		}
	}
}
