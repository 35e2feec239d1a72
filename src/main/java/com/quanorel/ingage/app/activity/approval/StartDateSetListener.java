/*
 * Writes a picked start date into the label as year/month/day, with the month and day padded to
 * two digits. It stores the date in filter.startDate as local-midnight millis.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

  final StartDatePickClick parent;

  StartDateSetListener(StartDatePickClick parent) {
    this.parent = parent;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    String month = "";
    String day = "";
    // Picker months start at 0, so 1 is added; monthOfYear 0 with dayOfMonth 12 gives ".../01/12".
    if (monthOfYear + 1 >= 10) {
      month += (monthOfYear + 1);
    } else {
      month += "0" + (monthOfYear + 1);
    }
    if (dayOfMonth >= 10) {
      day += dayOfMonth;
    } else {
      day += "0" + dayOfMonth;
    }
    parent.dateView.setText(new StringBuilder().append(year).append("/")
        .append(month).append("/")
        .append(day).toString());
    // Date(int, int, int) counts years from 1900.
    parent.filter.startDate = new Date(year - 1900, monthOfYear, dayOfMonth).getTime();
  }
}
