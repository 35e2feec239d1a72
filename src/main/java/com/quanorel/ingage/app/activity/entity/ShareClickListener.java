package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareClickListener implements View.OnClickListener
{
    ShareClickListener(final EntityShow show)
    {
        this.show = show;
    }

    /**
     * Reports the click to the tracing agent, then hands off to showShare.
     */
    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.showShare();
    }

    final EntityShow show;
}
