/*
 * Stores the begin date picked in the visit plan's date dialog in the owner's calendar and millis,
 * then shows it formatted.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class VisitPlanBeginDateListener implements DatePickerDialog.OnDateSetListener {

	final VisitPlanCreate owner;

	VisitPlanBeginDateListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Month passes straight through, since the dialog and Calendar both count from zero; the
		// time of day stays as before.
		owner.beginCalendar.set(year, monthOfYear, dayOfMonth);
		owner.beginMillis = owner.beginCalendar.getTimeInMillis();
		owner.beginningText.setText(owner
				.formatDate(owner.beginCalendar.getTimeInMillis()));
	}

}
