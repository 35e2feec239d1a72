/*
 * Writes the date picked in the end-date dialog into the owning click listener's text view as
 * year/MM/dd. It also stores that date's local midnight, in milliseconds, as the filter's end
 * date.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final EndDateClickListener parent;

    EndDateSetListener( EndDateClickListener parent )
    {
        this.parent = parent;
    }

    @Override
    public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth )
    {
        // monthOfYear is zero-based, so 1 is added and single digits get a leading zero: March (2)
        // shows as 03.
        String o = ( monthOfYear + 1 >= 10 ) ? monthOfYear + 1 + "" : "0" + ( monthOfYear + 1 );
        parent.view.setText( year + "/" + o + "/" + ( dayOfMonth >= 10 ? dayOfMonth + "" : "0" + dayOfMonth ) );
        @SuppressWarnings( "deprecation" )
        Date newDate = new Date( year - 1900, monthOfYear, dayOfMonth );
        parent.filter.endDate = newDate.getTime();
    }
}
