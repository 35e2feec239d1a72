/*
 * Click handler for the default account row of ScanAccountRepeat. It hides the selection mark on
 * every row of the account list and shows the mark on the activity's accountRow. It then stores
 * the held account as chosenAccount and enables the confirm button.
 */
package com.quanorel.ingage.app.activity.scan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;

class AccountDefaultSelectListener implements View.OnClickListener {
    final ScanAccountRepeat repeatActivity;
    final JsonAccount account;

    AccountDefaultSelectListener(ScanAccountRepeat repeatActivity, JsonAccount account) {
        this.repeatActivity = repeatActivity;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        // The list marks are cleared first so that only one row stays marked.
        for (int i = 0; i < repeatActivity.accountContainer.getChildCount(); i++) {
            repeatActivity.accountContainer.getChildAt(i).findViewById(R.id.added_item).setVisibility(View.GONE);
        }
        repeatActivity.accountRow.findViewById(R.id.added_item).setVisibility(View.VISIBLE);
        repeatActivity.chosenAccount = this.account;
        repeatActivity.confirmButton.setEnabled(true);

    }
}
