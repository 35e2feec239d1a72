/*
 * Opens a DateTimePicker on tap, seeded with the date already shown in the target TextView.
 * DateTimeOpenCallback then writes the confirmed value back into that same view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.core.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateTimeOpenClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final TextView target;

	DateTimeOpenClickListener(EntityDataHolder edh, TextView t) {
		this.owner = edh;
		this.target = t;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		DateTimePicker dateTimeDialog = new DateTimePicker((Activity) (owner.context));
		dateTimeDialog.createDialog(new DateTimeOpenCallback(this));
		Date currentDate = null;
		// Only text in the yyyy-MM-dd HH:mm pattern is parsed; empty text or a ParseException
		// leaves currentDate null when it is passed to showWithDate.
		if (StringUtils.isNotEmpty(target.getText().toString())) {
			try {
				currentDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm"))
						.parse(target.getText().toString());
			} catch (ParseException e) {
				currentDate = null;
			}
		}
		dateTimeDialog.showWithDate(currentDate);
	}
}
