/*
 * Opens a date picker for the filter's end date. The picker starts on the stored endDate, or on
 * now when none is set. The default Calendar splits that instant into year, month and day. The
 * chosen date goes to EndDateSetListener, which writes both the label and endDate.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.Date;

class EndDatePickClick implements View.OnClickListener {

  final ApprovalFilter filter;
  final TextView dateView;

  EndDatePickClick(ApprovalFilter filter, TextView view) {
    this.filter = filter;
    this.dateView = view;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    long time = filter.endDate;
    // An endDate of 0 or less counts as unset; for example, 0 opens the picker on today's date.
    if (time <= 0) {
      time = System.currentTimeMillis();
    }
    Date date = new Date(time);
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    DatePickerDialog datePickerDialog =
        new DatePickerDialog(filter, new EndDateSetListener(this), cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH));

    datePickerDialog.show();
  }

}
