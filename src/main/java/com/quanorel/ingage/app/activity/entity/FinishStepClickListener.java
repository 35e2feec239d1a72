/*
 * Closes the ModifyStep screen without setting a result, so the caller gets whatever result was
 * last set, which is cancelled by default.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishStepClickListener
  implements View.OnClickListener
{

    FinishStepClickListener(ModifyStep modifystep)
    {
        step = modifystep;
    }

    ModifyStep step;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        step.finish();
    }
}
