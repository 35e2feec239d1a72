/*
 * Click handler that reports the click to the event tracer and then opens the account menu of
 * WxCustomizeAccount.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountMoreClickListener implements View.OnClickListener {
    final WxCustomizeAccount account;

    AccountMoreClickListener(WxCustomizeAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.showAccountMenu();
    }
}
