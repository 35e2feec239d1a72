/*
 * Checks the record filter screen before searching. The start time, end time and owner fields are
 * checked in that order, and the first empty one produces a short toast naming it. When all three
 * hold text, it opens the search results screen with the filter's start date, an end date
 * stretched to the end of the chosen day, the selected users and the selected types.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

class SearchClickListener implements View.OnClickListener
{
    final ActivityRecordFilter filter;

    SearchClickListener( ActivityRecordFilter filter )
    {
        this.filter = filter;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        // Each field is a row whose choose_now child TextView holds the chosen value, and empty
        // text means nothing was chosen.
        if( TextUtils.isEmpty( ( (TextView) ( filter.findViewById( R.id.start_time ).findViewById( R.id.choose_now ) ) )
                .getText() ) )
        {
            // The toast text joins two localized strings: the field label followed by the
            // not-empty phrase.
            LabelUtils.makeLabelToast(
                    filter,
                    LabelUtils.getTemplateString( filter, R.string.start_time )
                            + LabelUtils.getTemplateString( filter, R.string.not_empty ), Toast.LENGTH_SHORT ).show();
        }
        else if( TextUtils.isEmpty( ( (TextView) ( filter.findViewById( R.id.end_time ).findViewById( R.id.choose_now ) ) )
                .getText() ) )
        {
            LabelUtils.makeLabelToast(
                    filter,
                    LabelUtils.getTemplateString( filter, R.string.end_time )
                            + LabelUtils.getTemplateString( filter, R.string.not_empty ), Toast.LENGTH_SHORT ).show();
        }
        else if( TextUtils
                .isEmpty( ( (TextView) ( filter.findViewById( R.id.selected_users ).findViewById( R.id.choose_now ) ) )
                        .getText() ) )
        {
            LabelUtils.makeLabelToast(
                    filter,
                    LabelUtils.getTemplateString( filter, R.string.task_detail_text_owner )
                            + LabelUtils.getTemplateString( filter, R.string.not_empty ), Toast.LENGTH_SHORT ).show();
        }
        else
        {
            Intent intent = new Intent( filter, ActivityListSearch.class );
            intent.putExtra( "start_date", filter.startDate );
            // Logs the start date, as a date plus hour and minute, through the error log channel.
            DebugLog.logError(
                    "startDate",
                    DateFormatUtils.formatLongDate( filter.startDate )
                            + DateFormatUtils.formatHourMinute( filter.startDate ) );
            // When endDate holds a day's local midnight, as EndDateSetListener stores it, adding a
            // day minus 1000 ms gives 23:59:59 of that day, provided the day has no clock change.
            long d = filter.endDate + DateUtils.DAY_IN_MILLIS - 1000;
            DebugLog.logError( "endDate", DateFormatUtils.formatLongDate( d ) + DateFormatUtils.formatHourMinute( d ) );
            intent.putExtra( "end_date", d );
            intent.putExtra( "users", filter.users );
            intent.putExtra( "type", filter.types );
            filter.startActivity( intent );
        }

    }
}
