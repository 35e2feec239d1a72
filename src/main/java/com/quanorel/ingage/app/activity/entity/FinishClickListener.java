/*
 * Finishes the entity screen it holds when the bound view is tapped, after the click event is
 * recorded.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener
{
    FinishClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.finish();
    }

    final EntityShow show;
}
