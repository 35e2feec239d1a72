/*
 * Starts ExpenseCreate for a new expense from the list. It sets from_high_sea to false, passes no
 * detail or id extras, and waits for the result under request code 77.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 添加按钮的监听器
 */
class ExpenseListAddClickListener implements View.OnClickListener {
    final ExpenseList expenseList;

    ExpenseListAddClickListener(ExpenseList outer) {
        expenseList = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(expenseList, ExpenseCreate.class);
        intent.putExtra("from_high_sea", false);
        expenseList.startActivityForResult(intent, 77);
    }
}
