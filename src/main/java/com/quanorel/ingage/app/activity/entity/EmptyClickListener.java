/*
 * Swallows taps on a view: it only records the click event and does nothing else, leaving the held
 * EntityShow unused.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyClickListener implements View.OnClickListener
{
    EmptyClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
    }

    final EntityShow show;
}
