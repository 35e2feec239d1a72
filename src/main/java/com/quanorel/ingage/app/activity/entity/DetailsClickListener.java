/*
 * Sends a tap on the bound view to the entity screen's showDetails, recording the click event
 * first.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailsClickListener implements View.OnClickListener
{
    DetailsClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.showDetails();
    }

    final EntityShow show;
}
