/*
 * Click handler that starts AccountPoolList with request code 8, so its result returns to
 * WxCustomizeAccount's onActivityResult under that code.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;

class OpenAccountPoolListener implements View.OnClickListener {
    final WxCustomizeAccount account;

    OpenAccountPoolListener(WxCustomizeAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent i = new Intent(account, AccountPoolList.class);
        account.startActivityForResult(i, 8);
    }
}
