/*
 * Sends a tap on the bound view to the entity screen's colleague selection, recording the click
 * event first.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TransferClickListener implements View.OnClickListener
{
    TransferClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.openColleagueSelect();
    }

    final EntityShow show;
}
