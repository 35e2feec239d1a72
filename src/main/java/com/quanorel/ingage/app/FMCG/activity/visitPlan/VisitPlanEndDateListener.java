/*
 * Applies a date chosen in the end-date picker. It sets owner.endCalendar, stores the time in
 * owner.endMillis and shows it through owner.formatDate.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class VisitPlanEndDateListener implements DatePickerDialog.OnDateSetListener {

	final VisitPlanCreate owner;

	VisitPlanEndDateListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months are zero-based, like Calendar.set, so monthOfYear is passed through
		// unchanged.
		owner.endCalendar.set(year, monthOfYear, dayOfMonth);
		owner.endMillis = owner.endCalendar.getTimeInMillis();
		owner.endingText.setText(owner
				.formatDate(owner.endCalendar.getTimeInMillis()));
	}

}
