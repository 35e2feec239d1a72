/*
 * Closes the activity type picker without setting a result when its close control is clicked,
 * after reporting the click.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TypesCloseClickListener implements View.OnClickListener
{
    final ActivityTypes types;

    TypesCloseClickListener( ActivityTypes types )
    {
        this.types = types;
    }

    @Override
    public void onClick( View view )
    {
        NBSEventTrace.onClickEvent( view );
        types.finish();
    }
}
