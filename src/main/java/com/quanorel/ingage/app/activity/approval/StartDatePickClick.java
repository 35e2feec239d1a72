/*
 * Opens a date picker for the filter's start date. The picker starts on the stored startDate, or
 * on now when none is set. The default Calendar splits that instant into year, month and day. The
 * chosen date goes to StartDateSetListener, which writes both the label and startDate.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.Date;

class StartDatePickClick implements View.OnClickListener {

  final ApprovalFilter filter;
  final TextView dateView;

  StartDatePickClick(ApprovalFilter filter, TextView dateView) {
    this.filter = filter;
    this.dateView = dateView;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    long time = filter.startDate;
    // A startDate of 0 or less counts as unset; for example, 0 opens the picker on today's date.
    if (time <= 0) {
      time = System.currentTimeMillis();
    }
    Date date = new Date(time);
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    DatePickerDialog datePickerDialog =
        new DatePickerDialog(filter, new StartDateSetListener(this), cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH));

    datePickerDialog.show();
  }
}
