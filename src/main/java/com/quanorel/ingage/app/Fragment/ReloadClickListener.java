/*
 * Retries loading when the reload button is clicked: it passes the click to the tracing call and
 * then calls the fragment's abstract loadData.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener
    implements android.view.View.OnClickListener
{

    final ObjectMenuFragment owner;

    ReloadClickListener(ObjectMenuFragment objectmenufragment)
    {
        owner = objectmenufragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        owner.loadData();
    }
}
