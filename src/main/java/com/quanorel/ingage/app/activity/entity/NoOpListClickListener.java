/*
 * Reports the click to the tracing agent and does nothing else, so the view takes taps without
 * acting on them.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpListClickListener
  implements View.OnClickListener
{

    NoOpListClickListener(ObjectList objectfragment1)
    {
        list = objectfragment1;
    }

    ObjectList list;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    }
}
