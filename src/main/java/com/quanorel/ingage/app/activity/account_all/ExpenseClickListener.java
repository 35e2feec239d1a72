/*
 * Opens the expense detail screen for one expense when its view is clicked, using the account
 * activity as the launching context.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseDetails;

class ExpenseClickListener implements View.OnClickListener {
    final ModifyAccount account;
    final JsonExpense expense;

    ExpenseClickListener(ModifyAccount account, JsonExpense expense) {
        this.account = account;
        this.expense = expense;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent expenseItem = new Intent(account, ExpenseDetails.class);
        // Only the expense id travels in the intent; the detail screen gets nothing else from this
        // listener.
        expenseItem.putExtra("expenseId", expense.id);
        account.startActivity(expenseItem);
    }
}
