/*
 * Closes the AddMoreItem activity it was built with when the bound view is tapped, recording the
 * click event first.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener
{
    BackClickListener(final AddMoreItem activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }

    final AddMoreItem activity;
}
