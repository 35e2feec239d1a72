/*
 * Handles confirm in the dialog raised by StepItemClickListener: returns the chosen stepValue
 * under "steps" with RESULT_OK and closes ModifyStep, which it reaches through the parent
 * listener's step.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StepConfirmClickListener
  implements View.OnClickListener
{

    StepConfirmClickListener(StepItemClickListener stepitemclicklistener)
    {
        parent = stepitemclicklistener;

    }

    StepItemClickListener parent;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        Log.d("TAG", "asdfghjkl");
        Intent i2 = new Intent();
        i2.putExtra("steps", parent.step.stepValue);
        parent.step.setResult(Activity.RESULT_OK, i2);
        parent.step.finish();
        
    }
}
