/*
 * Opens the activity-type picker from the record filter screen. It passes the filter's current
 * types and a localized title, then waits for the picker's result under request code 52.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ActivityTypeClickListener implements View.OnClickListener
{
    final ActivityRecordFilter filter;

    ActivityTypeClickListener( ActivityRecordFilter filter )
    {
        this.filter = filter;
    }

    @Override
    public void onClick( View view )
    {
        NBSEventTrace.onClickEvent( view );
        Intent intent = new Intent( filter, ActivityTypes.class );
        intent.putExtra( "values", filter.types );
        intent.putExtra( "title", LabelUtils.getTemplateString( filter, R.string.activity_type ) );
        // The picker is started for a result, so its reply comes back to the filter screen under
        // request code 52.
        filter.startActivityForResult( intent, 52 );
    }
}
