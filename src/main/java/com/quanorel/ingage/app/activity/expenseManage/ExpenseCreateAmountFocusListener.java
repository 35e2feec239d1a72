/*
 * Tidies the ExpenseCreate amount field as focus moves. On gaining focus, a "0.00" placeholder is
 * cleared, or the cursor moves to the end of any other text. On losing focus, a numeric entry gets
 * ".00" appended.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.text.TextUtils;
import android.view.View;

/**
 * 输入框监听器
 */
class ExpenseCreateAmountFocusListener implements View.OnFocusChangeListener {
    final ExpenseCreate expenseCreate;

    ExpenseCreateAmountFocusListener(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (expenseCreate.moneyEdit.getText().toString().equals("0.00")) {
                expenseCreate.moneyEdit.setText(null);
            } else if (!expenseCreate.moneyEdit.getText().toString().equals("0.00") && !TextUtils.isEmpty(expenseCreate.moneyEdit.getText().toString())) {
                expenseCreate.moneyEdit.setSelection(expenseCreate.moneyEdit.getText().length());
            }
        } else {
            // For example, "12" becomes "12.00". Which other inputs pass depends on
            // ExpenseCreate.isNumeric.
            if (ExpenseCreate.isNumeric(expenseCreate.moneyEdit.getText().toString())) {
                expenseCreate.moneyEdit.setText(expenseCreate.moneyEdit.getText().toString() + ".00");
            }
        }
    }
}
