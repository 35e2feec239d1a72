/*
 * Closes the activity record filter screen when its close control is clicked, after reporting the
 * click to the event tracer.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener
{
    final ActivityRecordFilter filter;

    CloseClickListener( ActivityRecordFilter filter )
    {
        this.filter = filter;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        filter.finish();
    }
}
