/*
 * Opens a date picker seeded with the filter's current start date. The chosen date comes back
 * through StartDateSetListener, which updates the shown text view and the filter's startDate.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.Date;

class StartDateClickListener implements View.OnClickListener
{
    final ActivityRecordFilter filter;
    final TextView view;

    StartDateClickListener( ActivityRecordFilter filter, TextView view )
    {
        this.filter = filter;
        this.view = view;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        // startDate is in epoch milliseconds, and Calendar splits it into year, month and day in
        // the default time zone.
        Date oldDate = new Date( filter.startDate );
        Calendar cal = Calendar.getInstance();
        cal.setTime( oldDate );
        DatePickerDialog dialog = new DatePickerDialog( filter, new StartDateSetListener( this ),
                cal.get( Calendar.YEAR ), cal.get( Calendar.MONTH ), cal.get( Calendar.DAY_OF_MONTH ) );
        dialog.updateDate( cal.get( Calendar.YEAR ), cal.get( Calendar.MONTH ), cal.get( Calendar.DAY_OF_MONTH ) );
        dialog.show();
    }
}
