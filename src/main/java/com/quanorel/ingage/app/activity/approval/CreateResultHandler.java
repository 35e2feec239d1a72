/*
 * Handles the result of saving an approval from ApprovalCreate. Status "0" returns RESULT_OK to
 * the caller and closes the screen, and any other code shows a submit-failed toast. On a request
 * error it shows a two-button dialog instead. That dialog's resend button calls saveApplication
 * again through CreateRetryListener.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/*
 * 提交请求返回结果的Handler
 */
final class CreateResultHandler extends ResultHandler {
    final ApprovalCreate create;

    CreateResultHandler(ApprovalCreate create, Context context) {
        super(context);
        this.create = create;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult res = (JsonActionResult) result;
        // Writing it as "0".equals means a null scode falls to the failure toast rather than
        // throwing.
        if ("0".equals(res.scode)) {
            create.setResult(Activity.RESULT_OK);
            create.finish();
        } else
            LabelUtils.makeResToast(getContext(), R.string.submit_failed, Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    protected void onErrorHandled() {
    }

    /*
     * 提交审核请求返回错误，弹出对话框
     * @see com.quanorel.ingage.core.activity.task.ResultHandler#handleError(com.quanorel.ingage.core.jsonElement.JsonElement)
     */
    @Override
    protected void handleError(JsonElement errData) {
        // The handler passes itself to the listener, so the retry reaches the same ApprovalCreate
        // through its create field.
        UiHelper.showTwoButtonDialog(create, LabelUtils.getLabelFromApp(R.string.dialog_hint),
                LabelUtils.getLabelFromApp(R.string.approval_net_error),
                LabelUtils.getLabelFromApp(R.string.resend_action),
                LabelUtils.getLabelFromApp(R.string.confirm), new CreateRetryListener(this));
    }

}
