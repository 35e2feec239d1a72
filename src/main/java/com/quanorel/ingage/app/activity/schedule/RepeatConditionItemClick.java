/*
 * Handles a tap on one row of the repeat-end options. It hides every row's selected marker, shows
 * this row's marker and stores the row position in condition.index. Position 0 returns "selected"
 * = 1 and finishes at once. Position 1 opens a DatePickerDialog whose listener returns "selected"
 * = 2 together with a time. Any other position only moves the marker.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.Calendar;

class RepeatConditionItemClick implements View.OnClickListener {

	final Calendar calendar;

	final ScheduleFinishRepeatCondition condition;

	final int position;

	final ImageView view;

	RepeatConditionItemClick(ScheduleFinishRepeatCondition condition,
			ImageView view, int position, Calendar calendar) {
		super();
		this.condition = condition;
		this.view = view;
		this.position = position;
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Every child row of contentArea must contain an R.id.selected view, or findViewById
		// returns null on that row.
		for (int i = 0; i < this.condition.contentArea.getChildCount(); i += 1) {
			this.condition.contentArea.getChildAt(i)
					.findViewById(R.id.selected).setVisibility(View.GONE);
		}
		this.view.setVisibility(View.VISIBLE);
		this.condition.index = this.position;
		if (this.position == 0) {
			Intent data = new Intent();
			data.putExtra("selected", this.condition.index + 1);
			this.condition.setResult(Activity.RESULT_OK, data);
			this.condition.finish();
		} else if (this.position == 1) {
			// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
			// the date in the passed calendar. The dialog is kept in condition.datePicker.
			this.condition.datePicker = new DatePickerDialog(
					this.condition,
					new RepeatConditionDateSetListener(this),
					this.calendar.get(1),
					this.calendar.get(2),
					this.calendar.get(5));
			this.condition.datePicker.show();
		}

	}
}
