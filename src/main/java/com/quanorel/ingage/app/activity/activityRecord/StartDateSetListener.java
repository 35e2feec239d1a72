/*
 * Writes the date picked in the start-date dialog into the owning click listener's text view as
 * year/MM/dd. It also stores that date's local midnight, in milliseconds, as the filter's start
 * date.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final StartDateClickListener parent;

    StartDateSetListener( StartDateClickListener parent )
    {
        this.parent = parent;
    }

    @Override
    public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth )
    {
        String o = ( monthOfYear + 1 >= 10 ) ? monthOfYear + 1 + "" : "0" + ( monthOfYear + 1 );
        // dayOfMonth gets the same zero padding as the month, so day 7 shows as 07.
        parent.view.setText( year + "/" + o + "/" + ( dayOfMonth >= 10 ? dayOfMonth + "" : "0" + dayOfMonth ) );
        @SuppressWarnings( "deprecation" )
        Date newDate = new Date( year - 1900, monthOfYear, dayOfMonth );
        parent.filter.startDate = newDate.getTime();
    }
}
