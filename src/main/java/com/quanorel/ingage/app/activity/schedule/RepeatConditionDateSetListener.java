/*
 * Receives the date chosen in the picker that RepeatConditionItemClick opens, returns it to the
 * caller of ScheduleFinishRepeatCondition and closes that screen.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import java.util.Calendar;

class RepeatConditionDateSetListener implements DatePickerDialog.OnDateSetListener {

	final RepeatConditionItemClick itemClick;

	RepeatConditionDateSetListener(RepeatConditionItemClick itemClick) {
		super();
		this.itemClick = itemClick;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Only year, month and day are overwritten, and monthOfYear is zero-based as Calendar
		// expects. The other fields keep the current time of day from getInstance, so the millis
		// carry the present clock time on the chosen date.
		calendar.set(year, monthOfYear, dayOfMonth);
		long time = calendar.getTimeInMillis();

		Intent data = new Intent();
		// RepeatConditionItemClick set index to 1 before opening the picker, so "selected" is 2
		// here, next to "time".
		data.putExtra("selected", this.itemClick.condition.index + 1);
		data.putExtra("time", time);
		this.itemClick.condition.setResult(Activity.RESULT_OK, data);
		this.itemClick.condition.finish();
	}
}
