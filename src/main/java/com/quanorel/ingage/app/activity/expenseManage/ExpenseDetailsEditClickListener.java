/*
 * Opens ExpenseCreate in edit mode from the details screen. It passes the edit title, the loaded
 * details object and the expense id, and waits for a result.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 编辑按钮监听器
 */
class ExpenseDetailsEditClickListener implements View.OnClickListener {
    final ExpenseDetails expenseDetails;

    ExpenseDetailsEditClickListener(ExpenseDetails outer) {
        expenseDetails = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(expenseDetails, ExpenseCreate.class);
        intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.edit));
        intent.putExtra("detail", expenseDetails.expenseDetails);
        intent.putExtra("id", expenseDetails.expenseId);
        // The result comes back to ExpenseDetails through Android's onActivityResult with request
        // code 77.
        expenseDetails.startActivityForResult(intent, 77);
    }
}
