/*
 * Opens the activity record filter screen from the activity list and expects a result under
 * request code 16. It passes the list's current time range, whether any colleagues are loaded, and
 * the counted activity types.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterOpenClickListener implements View.OnClickListener
{
    final ActivityList list;

    FilterOpenClickListener( ActivityList list )
    {
        this.list = list;
    }

    @Override
    public void onClick( View view )
    {
        NBSEventTrace.onClickEvent( view );
        Intent intent = new Intent( list, ActivityRecordFilter.class );
        intent.putExtra( "start_date", list.getFilterTimeRange()[0] );
        intent.putExtra( "end_date", list.getFilterTimeRange()[1] );
        // This is false both when colleagues is null and when it is empty.
        intent.putExtra( "has_sub_user", list.colleagues != null && !list.colleagues.isEmpty() );
        intent.putExtra( "values", list.activityCounts.types );
        list.startActivityForResult( intent, 16 );
    }
}
