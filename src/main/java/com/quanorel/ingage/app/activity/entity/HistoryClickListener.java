/*
 * Sends a tap on the bound view to the entity screen's showHistory, recording the click event
 * first.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HistoryClickListener implements View.OnClickListener
{
    HistoryClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.showHistory();
    }

    final EntityShow show;
}
