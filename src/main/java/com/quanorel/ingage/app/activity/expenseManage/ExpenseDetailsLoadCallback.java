/*
 * Receives the loaded details of one expense and stores them on ExpenseDetails before anything
 * else. With scode "0", it reveals the scroll view and renders the details through showDetails.
 * Any other scode shows a localized message toast and closes the screen. onErrorHandled adds
 * nothing when the request fails.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonExpenseDetails;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseDetailsLoadCallback extends ResultHandler {
    final ExpenseDetails expenseDetails;

    ExpenseDetailsLoadCallback(ExpenseDetails outer, Context context) {
        super(context);
        expenseDetails = outer;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        expenseDetails.expenseDetails = (JsonExpenseDetails) result;
        if ("0".equals(expenseDetails.expenseDetails.scode)) {
            expenseDetails.detailsScrollView.setVisibility(View.VISIBLE);
            expenseDetails.showDetails(expenseDetails.expenseDetails);
        } else {
            String msg = StringResources.getStringByName(getContext(), expenseDetails.expenseDetails.scode);
            // The toast is raised before finish(), and the screen closes whatever the message
            // says.
            LabelUtils.makeLabelToast(getContext(), msg, Toast.LENGTH_SHORT).show();
            expenseDetails.finish();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
