/*
 * Handles a tap on the delete button of an expense row. It casts the adapter's context to
 * ExpenseRecord and asks it for its delete dialog for the bound item's id, so the holder's item
 * must be a JsonExpense.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseRecord;

class ExpenseDeleteClickListener implements View.OnClickListener {
    final ExpenseListAdapter.ExpenseViewHolder holder;

    ExpenseDeleteClickListener(ExpenseListAdapter.ExpenseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ((ExpenseRecord) holder.adapter.context).showDeleteDialog(((JsonExpense) holder.item).id);
    }
}
