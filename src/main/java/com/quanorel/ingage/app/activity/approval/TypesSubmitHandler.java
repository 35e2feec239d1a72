/*
 * Handles the submit response for ApprovalTypes. A null result or an empty status code shows a
 * server-error toast. Status "0" shows a success toast, returns RESULT_OK and closes the screen.
 * Any other code is shown as the string resource whose name equals that code.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

/*
 * 审批提交结果的Handler
 */
final class TypesSubmitHandler extends ResultHandler {
    final ApprovalTypes types;

    TypesSubmitHandler(ApprovalTypes types, Context context) {
        super(context);
        this.types = types;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionRes = (JsonActionResult) result;

        // The null and empty checks come first, so the name lookup in the last branch never
        // receives a missing code.
        if (actionRes == null || !StringUtils.isNotEmpty(actionRes.scode))
            LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();

        else if ("0".equals(actionRes.scode)) {
            LabelUtils.makeResToast(getContext(), R.string.submit_success, Toast.LENGTH_SHORT)
                    .show();
            types.setResult(Activity.RESULT_OK);
            types.finish();
        } else
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), actionRes.scode),
                    Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onErrorHandled() {
    }

}
