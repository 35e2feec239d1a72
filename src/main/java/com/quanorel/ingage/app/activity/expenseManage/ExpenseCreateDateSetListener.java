/*
 * Writes the date picked in the dialog to the occurrence date field as year-month-day with
 * two-digit month and day. It also stores the matching time in milliseconds in
 * ExpenseCreate.selectedTimeMillis.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 日期选择器的监听器
 */
class ExpenseCreateDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ExpenseCreate expenseCreate;

    ExpenseCreateDateSetListener(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        expenseCreate.occurrenceDateText.setText(null);
        String monthStr = "";
        String dayStr = "";

        // The picker's month is zero-based, so month 2 with day 5 is shown as "-03-05".
        if ((month + 1) >= 10) {
            monthStr = monthStr + (month + 1);
        } else {
            monthStr = "0" + (month + 1);
        }
        if (day >= 10) {
            dayStr = dayStr + day;
        } else {
            dayStr = "0" + day;
        }

        expenseCreate.occurrenceDateText.setText(year + "-" + monthStr + "-" + dayStr);
        // This Date constructor counts years from 1900 and months from zero, and it gives local
        // midnight of the chosen day.
        Date date = new Date(year - 1900, month, day);
        expenseCreate.selectedTimeMillis = date.getTime();
    }

}
