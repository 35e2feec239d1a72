/*
 * Reports the click to the tracing agent and does nothing else, so the view takes taps without
 * acting on them.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpStepClickListener
  implements View.OnClickListener
{

    NoOpStepClickListener(ModifyStep modifystep)
    {
        step = modifystep;
    }

    ModifyStep step;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    }
}
