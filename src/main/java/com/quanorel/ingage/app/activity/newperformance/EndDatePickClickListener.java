/*
 * Opens a date picker seeded from the selector's current end time. Before that, it shows the
 * confirm view and hides the checkmark on every period row in timeLayout, so no preset period
 * stays marked. The picked date is handled by EndDateSetListener.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.Calendar;
import java.util.Date;

class EndDatePickClickListener implements View.OnClickListener {
	
	final TrendSelectTiem selector;

	EndDatePickClickListener(TrendSelectTiem selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		selector.confirmView.setVisibility(View.VISIBLE);
		for (int i = 0; i < selector.timeLayout.getChildCount(); i++) {

			ImageView iv = (ImageView) selector.timeLayout.getChildAt(i)
					.findViewById(R.id.imageview_week);
			iv.setVisibility(View.GONE);
		}
		// endMillis is converted through a default-time-zone Calendar so the dialog opens on the
		// stored year, zero-based month and day.
		Date date = new Date(selector.endMillis);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		DatePickerDialog datePicker = new DatePickerDialog(selector,
				new EndDateSetListener(this), c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		datePicker.updateDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		datePicker.show();
	}

}
