/*
 * Writes a date chosen in a DatePickerDialog into the target TextView as year-MM-dd, with the
 * month and day zero-padded.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class PaddedDatePickListener implements DatePickerDialog.OnDateSetListener {
	final EntityDataHolder owner;
	String selectedDate;
	final TextView target;
	PaddedDatePickListener(EntityDataHolder edh, TextView t) {
		this.owner = edh;
		this.target = t;
		selectedDate = null;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's month counts from 0, so 1 is added; month index 2 and day 7 become "03" and
		// "07".
		String monStr = (monthOfYear + 1) + "";
		String dayStr = dayOfMonth + "";
		String date = year + "-"
				+ (monStr.length() < 2 ? "0" + monStr : monStr) + "-"
				+ (dayOfMonth < 10 ? "0" + dayOfMonth : dayStr);
		target.setText(date);
	}
}
