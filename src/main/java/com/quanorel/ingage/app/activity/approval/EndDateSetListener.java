/*
 * Writes a picked end date into the label as year/month/day, with the month and day padded to two
 * digits. It stores the date in filter.endDate as local-midnight millis.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

  final EndDatePickClick parent;

  EndDateSetListener(EndDatePickClick parent) {
    this.parent = parent;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    String month = "";
    String day = "";
    // Picker months start at 0, so 1 is added; monthOfYear 2 with dayOfMonth 5 gives ".../03/05".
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
    parent.filter.endDate = new Date(year - 1900, monthOfYear, dayOfMonth).getTime();
  }
}
