/*
 * Receives the expense item list loaded for the create form. With scode "0", it shows the content
 * layout and builds the form through populateForm. Any other scode is mapped to a localized
 * message and shown as a toast. If the request fails, the content layout is hidden.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonExpenseItemList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseCreateLoadCallback extends ResultHandler {
    final ExpenseCreate expenseCreate;

    ExpenseCreateLoadCallback(ExpenseCreate outer, Context context) {
        super(context);
        expenseCreate = outer;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The list is stored before scode is checked, so ExpenseCreate keeps it even when the
        // server reports an error code.
        expenseCreate.expenseItemList = (JsonExpenseItemList) result;
        if ("0".equals(expenseCreate.expenseItemList.scode)) {
            expenseCreate.contentLayout.setVisibility(View.VISIBLE);
            expenseCreate.populateForm();
        } else {
            String msg = StringResources.getStringByName(getContext(), expenseCreate.expenseItemList.scode);
            LabelUtils.makeLabelToast(expenseCreate, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        expenseCreate.contentLayout.setVisibility(View.GONE);
    }
}
