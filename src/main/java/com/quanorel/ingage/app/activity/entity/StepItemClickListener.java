/*
 * Confirms the chosen step on the ModifyStep screen. It finds the select item whose id matches
 * stepValue and, depending on that item's stage status, opens the bottom dialog, asks for
 * confirmation, or returns the value at once.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class StepItemClickListener
  implements View.OnClickListener
{

    StepItemClickListener(ModifyStep modifystep, String s)
    {
        step = modifystep;
        key = s;

    }

    ModifyStep step;
    String key;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        // With no step chosen yet (an empty or non-numeric value) confirm does nothing.
        long current;
        try
        {
            current = Long.parseLong(step.stepValue.getItemValue());
        }
        catch (NumberFormatException e)
        {
            return;
        }
        for (int i = 0; i < step.stepValue.getSelectItems().size(); i++)
            if (step.stepValue.getSelectItems().get(i).getSelectItemId() == current)
            {
                if (step.stepValue.getSelectItems().get(i).getStageStatus() == 3)
                {
                    // For status 3, control passes to showNewDialog instead of a result being
                    // returned here.
                    step.showNewDialog();
                } else
                if (step.stepValue.getSelectItems().get(i).getStageStatus() == 2 && !TextUtils.equals(step.stepValue.getSelectItems().get(i).selectItemId+"", key))
                {
                    // This is reached for status 2 when the chosen id differs from key; e.g. key
                    // "5" with chosen id 7 shows this dialog, while chosen id 5 returns at once.
                    UiHelper.showTwoButtonDialog(step, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.set_win),  LabelUtils.getLabelFromApp(R.string.confirm), 
                    		LabelUtils.getLabelFromApp(R.string.cancel), new StepConfirmClickListener(this));
                } else
                {
                    // Every other case returns stepValue under "steps" with RESULT_OK and closes
                    // the screen.
                    Intent i2 = new Intent();
                    i2.putExtra("steps", step.stepValue);
                    step.setResult(Activity.RESULT_OK, i2);
                    step.finish();
                }
            }

    }
}
