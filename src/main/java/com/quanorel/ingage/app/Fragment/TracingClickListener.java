/*
 * A click handler whose only effect is the click-tracing call. It keeps the HomeFragment it was
 * created with.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TracingClickListener
    implements android.view.View.OnClickListener
{

    final HomeFragment fragment;

    TracingClickListener(HomeFragment homefragment)
    {
        fragment = homefragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
    }
}
