/*
 * Returns the current stepValue to the calling screen under the "steps" extra with RESULT_OK and
 * closes ModifyStep, without the stage checks that StepItemClickListener makes.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReturnStepsClickListener
  implements View.OnClickListener
{

    ReturnStepsClickListener(ModifyStep modifystep)
    {
        step = modifystep;
    }

    ModifyStep step;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("steps", step.stepValue);
        step.setResult(Activity.RESULT_OK, intent);
        step.finish();
    }
}
