/*
 * Click handler that sets shouldScan to "Y" and then shows the type chooser, if entity types are
 * already loaded, or requests them. It matches the manual-input listener except for that flag.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountScanCardListener implements View.OnClickListener {
    final WxCustomizeAccount account;

    AccountScanCardListener(WxCustomizeAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.shouldScan = "Y";
        if (account.entityTypes != null && account.entityTypes.size() > 0) {
            account.showTypeChooser();
        } else {
            account.requestEntityTypes();
        }
    }
}
