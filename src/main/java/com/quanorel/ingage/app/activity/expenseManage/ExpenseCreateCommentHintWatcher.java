/*
 * Restores the hint of the describe field whenever its text becomes empty or only whitespace. The
 * hint is the "please input" label followed by the name of the item whose entry property is
 * expense.comment. That item is looked up in the loaded expense details when they exist, otherwise
 * in the loaded item list. If neither is loaded, the hint is left unchanged.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 输入框提示信息的监听器
 */
class ExpenseCreateCommentHintWatcher implements TextWatcher {
    final ExpenseCreate expenseCreate;

    ExpenseCreateCommentHintWatcher(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            // The expense details take priority over the item list whenever both are set.
            if (expenseCreate.expenseDetails != null) {
                for (int i = 0; i < expenseCreate.expenseDetails.getItems().size(); i++) {

                    // The loop does not stop at the first match, so if several items carry
                    // expense.comment, the last one decides the hint.
                    if (expenseCreate.expenseDetails.getItems().get(i).getEntryPropertyName().equals("expense.comment")) {
                        expenseCreate.describeEdit.setHint(LabelUtils.getLabelFromApp(R.string.expense_input_please) + expenseCreate.expenseDetails.getItems().get(i).getItemName());
                    }
                }
            } else if (expenseCreate.expenseItemList != null) {
                for (int i = 0; i < expenseCreate.expenseItemList.getItems().size(); i++) {
                    if (expenseCreate.expenseItemList.getItems().get(i).getEntryPropertyName().equals("expense.comment")) {
                        expenseCreate.describeEdit.setHint(LabelUtils.getLabelFromApp(R.string.expense_input_please) + expenseCreate.expenseItemList.getItems().get(i).getItemName());
                    }
                }
            }
        }
    }
}
