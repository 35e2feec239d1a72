/*
 * Handles the server reply to deleting an expense from the details screen. With scode "0", it sets
 * RESULT_OK on ExpenseDetails, finishes it and shows a success toast. Any other scode becomes a
 * localized message toast, and the screen stays open. onErrorHandled does nothing extra when the
 * request fails.
 */
package com.quanorel.ingage.app.activity.expenseManage;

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

class ExpenseDetailsDeleteCallback extends ResultHandler {
    /**
     * The details activity is reached through the confirm listener that sent the request, not held
     * directly.
     */
    final ExpenseDetailsDeleteConfirmListener confirmListener;

    ExpenseDetailsDeleteCallback(ExpenseDetailsDeleteConfirmListener outer, Context context) {
        super(context);
        this.confirmListener = outer;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult jsonActionResult = (JsonActionResult) result;
        if ("0".equals(jsonActionResult.scode)) {
            Intent intent = new Intent();
            confirmListener.expenseDetails.setResult(Activity.RESULT_OK, intent);
            confirmListener.expenseDetails.finish();
            LabelUtils.makeResToast(confirmListener.expenseDetails, R.string.expense_delete_win, Toast.LENGTH_SHORT).show();
        } else {
            LabelUtils.makeLabelToast(confirmListener.expenseDetails, StringResources.getStringByName(getContext(), jsonActionResult.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
