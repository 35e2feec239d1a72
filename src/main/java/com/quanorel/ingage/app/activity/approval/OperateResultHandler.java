/*
 * Handles the result of an approval operation from ApprovalOperate. Status "0" shows a success
 * toast, returns RESULT_OK with the extra isUpdated set to true, calls requestCount and closes the
 * screen. Any other code is shown as the string resource named by that code.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/*
 * 操作请求结果的Handler
 */
final class OperateResultHandler extends ResultHandler {
    final ApprovalOperate operate;

    OperateResultHandler(ApprovalOperate operate, Context context) {
        super(context);
        this.operate = operate;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult res = (JsonActionResult) result;
        // equals is called on scode itself, so both the response and its scode must be non-null
        // here.
        if (res.scode.equals("0")) {
            LabelUtils.makeResToast(getContext(), R.string.operation_success, Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent();
            intent.putExtra("isUpdated", true);
            operate.setResult(Activity.RESULT_OK, intent);
            operate.requestCount();
            operate.finish();
        } else
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), res.scode), Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    protected void onErrorHandled() {
    }

}
