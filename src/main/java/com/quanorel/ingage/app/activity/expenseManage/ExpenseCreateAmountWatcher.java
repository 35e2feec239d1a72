/*
 * Keeps the ExpenseCreate amount in money form while it is typed. It cuts digits beyond two
 * decimals, turns a lone "." into "0.", and collapses a leading zero that is not followed by a
 * point. Each correction rewrites the field and places the cursor, and that rewrite runs this
 * watcher again on the corrected text.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框金额监听器
 */
class ExpenseCreateAmountWatcher implements TextWatcher {
    final ExpenseCreate expenseCreate;

    ExpenseCreateAmountWatcher(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            if (charSequence.toString().contains(".")) {

                // The number of decimals is length minus one minus the index of ".". For "3.456"
                // this gives 5-1-1=3, so the text is cut to "3.45".
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                    expenseCreate.moneyEdit.setText(charSequence.toString().trim());
                    expenseCreate.moneyEdit.setSelection(charSequence.length());
                }
            }
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                expenseCreate.moneyEdit.setText(charSequence.toString().trim());
                expenseCreate.moneyEdit.setSelection(2);
            }

            // For example, "05" is reset to "0", while "0.5" is left as it is.
            if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals(".")) {
                expenseCreate.moneyEdit.setText(charSequence.subSequence(0, 1).toString().trim());
                expenseCreate.moneyEdit.setSelection(1);
            }
        }catch(Exception e){

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
