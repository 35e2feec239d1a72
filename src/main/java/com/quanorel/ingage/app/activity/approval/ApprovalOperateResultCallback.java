/*
 * Handles the server reply to an approval action on ApprovalOperate, branching on scode. "0"
 * returns RESULT_OK and closes the screen. "approval213003" shows a confirm and cancel dialog
 * whose text is that code's string resource. Any other code is shown as a toast from the string
 * resource of the same name.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalOperateResultCallback extends ResultHandler {
    final ApprovalOperate operate;

    ApprovalOperateResultCallback(ApprovalOperate operate, Context context) {
        super(context);
        this.operate = operate;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        // scode must be non-null, since equals is called on it.
        if(result.scode.equals("0")){
        	operate.setResult(Activity.RESULT_OK);
        	operate.finish();
        }else if(result.scode.equals("approval213003")){
            // The dialog's confirm button gets an ApprovalOperateConfirmClickListener holding this
            // callback, and its text comes from the raw label of the resource named by the code.
            UiHelper.showTwoButtonDialog(operate, LabelUtils.getLabelFromApp(R.string.dialog_hint),LabelUtils.getRaw(StringResources.getStringByName(getContext(), result.scode)), LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils.getLabelFromApp(R.string.cancel), new ApprovalOperateConfirmClickListener(this));
        }else{
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
