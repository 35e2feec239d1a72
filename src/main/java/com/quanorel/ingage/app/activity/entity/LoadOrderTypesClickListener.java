package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadOrderTypesClickListener implements View.OnClickListener
{
    LoadOrderTypesClickListener(final EntityShow show)
    {
        this.show = show;
    }

    /**
     * Reports the click to the tracing agent, then loads the order types.
     */
    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.loadOrderTypes();
    }

    final EntityShow show;
}
