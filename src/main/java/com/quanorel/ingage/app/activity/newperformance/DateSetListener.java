package com.quanorel.ingage.app.activity.newperformance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final EndDatePickClickListener owner;

	DateSetListener(EndDatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int day) {
		String Month = month + 1 >= 10 ? (month + 1) + "" : "0" + (month + 1);
		String day2 = day >= 10 ? day + "" : "0" + day;
		owner.selector.endChoose.setText(year + "/" + Month + "/" + day2);

		@SuppressWarnings("deprecation")
		Date date = new Date(year - 1900, month, day);
		owner.selector.endMillis = date.getTime();
	}
}
