/*
 * On click, closes the sort list only when it is showing: it clears the sort button's active
 * state, then runs the list's hide routine. If the sort list is not visible, the click does
 * nothing.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 隐藏排序列表的监听器
 */
class ExpenseListHideSortClickListener implements View.OnClickListener {
    final  ExpenseList expenseList;

    ExpenseListHideSortClickListener(ExpenseList outer) {
        expenseList = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (expenseList.sortArea.getVisibility() == View.VISIBLE) {
            expenseList.hideSortActive();
            expenseList.hideSortArea();
        }
    }
}
