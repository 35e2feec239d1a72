/*
 * Handles the approval detail returned while editing an approval in ApprovalUpdate. A null result
 * or an empty status code shows a server-error toast, and other non-zero codes show the matching
 * named string. On "0" it either reports that no approver is available or opens ApprovalSelect.
 * ApprovalSelect gets the URL, the detail and the edit title, and is started with request code 77,
 * which comes back to ApprovalUpdate's onActivityResult.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

final class UpdateApprovalHandler extends ResultHandler {
    final ApprovalUpdate update;
    final Url url;

    UpdateApprovalHandler(ApprovalUpdate update, Context context, Url url) {
        super(context);
        this.update = update;
        this.url = url;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonApprovalDetail res = (JsonApprovalDetail) result;
        if (res == null || !StringUtils.isNotEmpty(res.scode))
            LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();

        else if ("0".equals(res.scode)) {
            // The user is blocked only if all three hold. For example, isCounterSign "1" always
            // goes on, even with no approvers. Unlike CreateDetailHandler, the flag is read
            // straight from the response.
            if (!"1".equals(res.isCounterSign) && !res.allowSelectApprover
                    && res.approvers.isEmpty())
                LabelUtils.makeResToast(update, R.string.approval_user_error, Toast.LENGTH_SHORT)
                        .show();
            else {
                Intent intent = new Intent(update, ApprovalSelect.class);

                intent.putExtra("url", url);
                intent.putExtra("detail", res);
                intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.edit_approvals));

                update.startActivityForResult(intent, 77);

            }

        } else
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(),
                    res.scode), Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onErrorHandled() {
    }

}
