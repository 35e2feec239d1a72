/*
 * Handles the back button on the expense-creation screen. For a new expense (expenseDetails null)
 * with anything entered, it asks for confirmation through the reject dialog. Otherwise it closes
 * the screen, first returning RESULT_OK if pictureChanged is set.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 返回按钮监听器
 */
class ExpenseCreateBackClickListener implements View.OnClickListener {
    final ExpenseCreate expenseCreate;

    ExpenseCreateBackClickListener(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A money value of "0.00" counts as unentered, because ExpenseSaveCallback resets the
        // field to exactly that after a save-and-continue. An expense being edited (expenseDetails
        // set) never shows the dialog.
        if (expenseCreate.expenseDetails == null
                && (expenseCreate.hasChanges()||
                !TextUtils.isEmpty(expenseCreate.describeEdit.getText().toString()) ||
                (!TextUtils.isEmpty(expenseCreate.moneyEdit.getText().toString()) && !expenseCreate.moneyEdit.getText().toString().equals("0.00")) ||
                !TextUtils.isEmpty(expenseCreate.expenseTypeLabel) ||
                expenseCreate.pictures.size() != 0 ||
                expenseCreate.location != null ||
                (!TextUtils.isEmpty(expenseCreate.relateEntityName)))) {
            //有数据变化
            expenseCreate.showRejectDialog();
        } else {
            // ExpenseSaveCallback sets pictureChanged after a save-and-continue, so leaving
            // afterwards still reports RESULT_OK to the caller.
            if (expenseCreate.pictureChanged){
                Intent intent2 = new Intent(expenseCreate, ExpenseRecord.class);
                expenseCreate.setResult(Activity.RESULT_OK, intent2);
                expenseCreate.finish();
            }else{
                // Without a save, the screen closes with no result set, so the caller receives
                // Android's default RESULT_CANCELED.
                expenseCreate.finish();
            }
        }
    }
}
