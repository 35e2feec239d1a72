/*
 * Handles the response to submitting an approval from ApprovalCreate. A null result or an empty
 * status code shows a server-error toast. Status "0" shows a success toast, returns RESULT_OK and
 * closes the screen. Any other code is looked up as a string resource by name and shown as a
 * toast. On a request error a dialog opens, and its resend button calls submitApproval again
 * through CreateSubmitRetryListener.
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
import com.quanorel.ingage.core.util.StringUtils;

final class CreateSubmitHandler extends ResultHandler {
    final ApprovalCreate create;

    CreateSubmitHandler(ApprovalCreate create, Context context) {
        super(context);
        this.create = create;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionRes = (JsonActionResult) result;
        // This check comes first so the later branches can read scode, and so the name lookup in
        // the last branch never gets an empty or missing code.
        if (actionRes == null || !StringUtils.isNotEmpty(actionRes.scode))
            LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();
        else if ("0".equals(actionRes.scode)) {
            LabelUtils.makeResToast(getContext(), R.string.submit_success, Toast.LENGTH_SHORT)
                    .show();
            create.setResult(Activity.RESULT_OK);
            create.finish();

        } else
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), actionRes.scode),
                    Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onErrorHandled() {
    }

    /*
     * 提交请求出错时，显示对话框
     * @see com.quanorel.ingage.core.activity.task.ResultHandler#handleError(com.quanorel.ingage.core.jsonElement.JsonElement)
     */
    @Override
    protected void handleError(JsonElement errData) {
        // Passing this handler lets the retry listener reach create, and so the same screen's
        // submitApproval.
        UiHelper.showTwoButtonDialog(create, LabelUtils.getLabelFromApp(R.string.dialog_hint),
                LabelUtils.getLabelFromApp(R.string.approval_net_error),
                LabelUtils.getLabelFromApp(R.string.resend_action),
                LabelUtils.getLabelFromApp(R.string.confirm), new CreateSubmitRetryListener(this));
    }

}
