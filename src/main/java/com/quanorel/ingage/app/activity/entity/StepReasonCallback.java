/*
 * Takes the text picked in the bottom dialog and returns it as "reason", together with stepValue
 * under "steps", with RESULT_OK. It then closes ModifyStep and shows a save-success toast.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomNewDialogActivity;

class StepReasonCallback
  implements BottomNewDialogActivity.TextSelectListener
{

    StepReasonCallback(ModifyStep modifystep)
    {
        step = modifystep;
    }

    ModifyStep step;
    public void onTextSelected(String result) {
        Intent intent = new Intent();

        intent.putExtra("steps", step.stepValue);
        intent.putExtra("reason", result);
        step.setResult(Activity.RESULT_OK, intent);
        step.finish();
        // finish only requests the close, so the screen can still serve as the toast's context.
        LabelUtils.makeLabelToast(step, LabelUtils.getTemplateString(step, R.string.opportunity_status_save_success), 0).show();
    }
}
