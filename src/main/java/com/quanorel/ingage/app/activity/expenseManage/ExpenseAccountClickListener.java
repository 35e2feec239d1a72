/*
 * Opens the expense account list screen from an Expense activity when the bound view is clicked,
 * and puts EntityEnabled as false into the launch intent.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseAccountClickListener implements View.OnClickListener {
    final Expense expense;

    ExpenseAccountClickListener(Expense outer) {
        expense = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(expense, ExpenseAccountList.class);
        intent.putExtra("EntityEnabled", false);
        expense.startActivity(intent);
    }
}
