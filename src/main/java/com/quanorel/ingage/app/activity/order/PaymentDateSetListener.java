/*
 * Applies the date picked for a payment both to the visible date text and to the calendar that
 * SaveMoneyCallback later reads.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PaymentDateSetListener implements DatePickerDialog.OnDateSetListener{
    final OrderMoneyAdded added;
    PaymentDateSetListener(OrderMoneyAdded added){
        this.added=added;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // DatePicker months start at zero, hence the +1 for display: (Y, 2, 5) shows as Y-3-5 with
        // no zero padding, while the calendar keeps the zero-based month.
        added.dateText.setText(year + "-" + (monthOfYear + 1) + "-"
                + dayOfMonth);
        added.calendar.set(year, monthOfYear, dayOfMonth);
    }
}
