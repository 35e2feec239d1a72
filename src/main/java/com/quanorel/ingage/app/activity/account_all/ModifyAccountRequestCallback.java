/*
 * Handles the server reply to saving an account form. With scode "0" and no duplicates it returns
 * the updated detail to the caller and finishes; duplicates open the duplicate-scan screen, and
 * other codes show an alert or a toast. Errors show a dialog whose listeners can resubmit the form
 * through RetrySaveClickListener. Every path first makes the buttons clickable again.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccountDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ModifyAccountRequestCallback extends ResultHandler {
    final ModifyAccount account;

    ModifyAccountRequestCallback(ModifyAccount account, Context context) {
        super(context);
        this.account = account;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        account.setButtonsClickable(true);
        // The result is cast without a check, so a reply of any other type throws
        // ClassCastException here.
        JsonDetail detail = (JsonDetail) result;
        // roleId is copied before scode is checked, so it is updated even when the save is
        // rejected.
        account.detail.roleId = account.selectedId;
        if ("0".equals(detail.scode)) {
            if (TextUtils.isEmpty(detail.getDuplicateItems())) {
                account.handleSaveResult((JsonBase) detail);
                Intent data = new Intent();
                // Member lists are taken from the activity's own detail, so the returned entity
                // carries the members that were on screen.
                detail.members = account.detail.members;
                detail.ownerMembers = account.detail.ownerMembers;
                data.putExtra("entity_update_result", detail);
                data.putExtra("roleId", account.selectedId);
                // Only expense-account details also return the expense list, under "list".
                if (account.detail instanceof JsonExpenseAccountDetail) {
                    data.putExtra("list", account.expenseList.expenses);
                }

                account.setResult(Activity.RESULT_OK, data);
                ((Activity) getContext()).finish();
            } else {
                account.openScanRepeat(detail, detail.getDuplicateItems());
            }
        } else {
            // A code equal to the customize005 label gets a dialog whose text has {replace}
            // swapped for approvalTargetSuffix.
            if (detail.scode.equals(LabelUtils.getLabelFromApp(R.string.customize005))) {
                UiHelper.showAlertDialog(account
                        , LabelUtils.getTemplateString(account, R.string.dialog_hint)
                        , LabelUtils.getTemplateString(account, R.string.wx_target_already_capability_data_select_the_assessment_object).replace("{replace}", account.approvalTargetSuffix)
                        , LabelUtils.getTemplateString(account, R.string.confirm), null);
            } else {
                // Any other code is used as a string resource name to look up the toast text.
                LabelUtils.makeLabelToast(account, StringResources.getStringByName(getContext(), detail.scode),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onErrorHandled() {
        account.setButtonsClickable(true);
        UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(account, R.string.operation_failed),
                LabelUtils.getTemplateString(account, R.string.save_failed),
                LabelUtils.getTemplateString(account, R.string.save), LabelUtils.getTemplateString(account, R.string.cancel), new DismissClickListener(this),
                new RetrySaveClickListener(this));
    }

    /**
     * Server-reported errors get the same retry dialog as handled errors.
     */
    @Override
    protected void handleError(JsonElement result) {
        onErrorHandled();
    }
}
