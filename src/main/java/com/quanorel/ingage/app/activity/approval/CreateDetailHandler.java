/*
 * Handles the approval detail fetched while creating an approval, and decides whether the user may
 * go on to pick approvers. A null result, an empty status code or any code other than "0" shows a
 * generic server-error toast. On "0", the counter-sign flag is copied onto ApprovalCreate.
 * ApprovalSelect is then opened with the request URL, the attached pictures and the detail. If no
 * approver can be chosen or assigned, an error toast is shown instead.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

final class CreateDetailHandler extends ResultHandler {
    final Url url;
    final ApprovalCreate create;

    CreateDetailHandler(ApprovalCreate create, Context context, Url url) {
        super(context);
        this.create = create;
        this.url = url;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonApprovalDetail res = (JsonApprovalDetail) result;
        if (res == null || !StringUtils.isNotEmpty(res.scode))
            LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();
        else if ("0".equals(res.scode)) {
            if (res != null) {
                if (res.isCounterSign != null) {
                    // The flag is copied only when the server sent one, so otherwise the earlier
                    // value stays. It must not be null when the check below calls equals on it.
                    create.counterSignFlag = res.isCounterSign;
                }
            }
            // The user is blocked only when all three hold: selection is not allowed, the approver
            // list is empty and the flag is not "1". For example, false, empty and "0" show the
            // error toast.
            if (!res.allowSelectApprover && res.approvers.isEmpty()
                    && !create.counterSignFlag.equals("1")) {
                LabelUtils.makeResToast(create, R.string.approval_user_error, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(create, ApprovalSelect.class);
                intent.putExtra("url", url);
                intent.putExtra("picture_content", create.imageLayout.pictures);
                intent.putExtra("detail", res);
                create.startActivityForResult(intent, 77);

            }
        } else {
            LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
