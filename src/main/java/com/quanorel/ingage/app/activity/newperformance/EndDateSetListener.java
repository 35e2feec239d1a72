/*
 * Writes the date picked in a DatePickerDialog into the owner's selector, both as text in
 * endChoose and as endMillis.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EndDatePickClickListener owner;

	EndDateSetListener(EndDatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int day) {
		// DatePicker months start at 0, so one is added and single digits are zero-padded: month 8
		// gives "09" and day 3 gives "03".
		String monthText = month + 1 >= 10 ? (month + 1) + "" : "0" + (month + 1);
		String dayText = day >= 10 ? day + "" : "0" + day;
		owner.selector.endChoose.setText(year + "/" + monthText + "/" + dayText);

		@SuppressWarnings("deprecation")
		Date date = new Date(year - 1900, month, day);
		owner.selector.endMillis = date.getTime();
	}
}
