/*
 * Routes a tap to the entity screen's address display: the click is recorded by the tracing call,
 * then showAddress runs on the held EntityShow.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddressClickListener implements View.OnClickListener
{
    AddressClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.showAddress();
    }

    final EntityShow show;
}
