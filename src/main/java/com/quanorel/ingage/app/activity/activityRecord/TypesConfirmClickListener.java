/*
 * Confirms the activity type picker. It returns types.types to the caller under the selected extra
 * with RESULT_OK, then closes the screen.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TypesConfirmClickListener implements View.OnClickListener
{
    final ActivityTypes types;

    TypesConfirmClickListener( ActivityTypes types )
    {
        this.types = types;
    }

    @Override
    public void onClick( View view )
    {
        NBSEventTrace.onClickEvent( view );
        Intent intent = new Intent();
        intent.putExtra( "selected", types.types );
        // The result is set before finish so that the caller receives it.
        types.setResult( Activity.RESULT_OK, intent );
        types.finish();
    }
}
