/*
 * Forwards a tap to the owning entity screen so it shows its actions, recording the click event
 * before handing over.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionsClickListener implements View.OnClickListener
{
    ActionsClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.showActions();
    }

    final EntityShow show;
}
