/*
 * Lets the user pick an existing image for the expense. When external storage is not writable, it
 * only shows the "no SD" toast. Otherwise it opens the image picker with request code 102, whose
 * result returns to the creation activity.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.core.util.IntentHelper;

class ExpenseSdCardClickListener implements View.OnClickListener {
    final ExpenseCreate activity;

    ExpenseSdCardClickListener(ExpenseCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any state other than STATE_WRITABLE blocks the picker, including a read-only card.
        if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
            LabelUtils.makeResToast(activity, R.string.no_sd, Toast.LENGTH_SHORT).show();
        } else {
            IntentHelper.pickImage(activity, 102);
        }
    }
}
