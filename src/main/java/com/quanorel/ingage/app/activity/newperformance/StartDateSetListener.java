/*
 * Writes the picked date into startChoose as year/MM/dd with zero padding, and stores that day's
 * local midnight as startMillis.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final StartDatePickClickListener owner;

	StartDateSetListener(StartDatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String month;
		// monthOfYear is zero-based, so 2 becomes "03" and 10 becomes "11".
		if (monthOfYear + 1 >= 10) {
			month = monthOfYear + 1 + "";
		} else {
			month = "0" + (monthOfYear + 1);
		}
		String day;
		if (dayOfMonth >= 10) {
			day = dayOfMonth + "";
		} else {
			day = "0" + dayOfMonth;
		}

		owner.selector.startChoose.setText(year + "/" + month + "/" + day);

		// This Date constructor takes years since 1900 and a zero-based month, and it interprets
		// them in the default time zone.
		owner.selector.startMillis = new Date(year - 1900, monthOfYear,
				dayOfMonth).getTime();
	}

}
