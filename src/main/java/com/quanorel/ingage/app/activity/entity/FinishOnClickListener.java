/*
 * Closes the entity screen reached through a DetailResultHandler on tap; that handler attaches it
 * to the alert shown when the loaded detail is not ok.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishOnClickListener implements android.view.View.OnClickListener
{

    FinishOnClickListener(DetailResultHandler detailresulthandler)
    {
        handler = detailresulthandler;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        handler.show.finish();
    }

    final DetailResultHandler handler;
}
