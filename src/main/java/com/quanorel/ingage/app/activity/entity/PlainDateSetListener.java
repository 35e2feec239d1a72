/*
 * Shows the picked date in the target TextView as unpadded year-month-day and stores that string
 * in selectedDate.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class PlainDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EntityDataHolder owner;
	String selectedDate;
	final TextView target;
	PlainDateSetListener(EntityDataHolder edh, TextView t) {
		owner = edh;
		target = t;
		selectedDate = null;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The +1 turns the zero-based month into a calendar month; index 0 and day 5 end in
		// "-1-5".
		selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		target.setText(selectedDate);
	}
}
