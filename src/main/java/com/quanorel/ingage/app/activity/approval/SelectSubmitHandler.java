/*
 * Handles the final submission from ApprovalSelect. When the response reports success, it shows a
 * success toast, returns RESULT_OK and closes the screen. Otherwise it shows a submit-failed toast
 * and leaves the screen open so the user can try again.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/*
 * 提交审批结果的Handler
 */
final class SelectSubmitHandler extends ResultHandler {
    final ApprovalSelect select;

    SelectSubmitHandler(ApprovalSelect select, Context context) {
        super(context);
        this.select = select;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult res = (JsonActionResult) result;
        // Success here is judged by the response's own isResultOk, not by comparing scode with "0"
        // as the sibling handlers do.
        if (res.isResultOk()) {
            LabelUtils.makeResToast(getContext(), R.string.submit_success, Toast.LENGTH_SHORT)
                    .show();
            select.setResult(Activity.RESULT_OK);
            select.finish();
        } else
            LabelUtils.makeResToast(getContext(), R.string.submit_failed, Toast.LENGTH_SHORT)
                    .show();

    }

    @Override
    protected void onErrorHandled() {
    }

}
