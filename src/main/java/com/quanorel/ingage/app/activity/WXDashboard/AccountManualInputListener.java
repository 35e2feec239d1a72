/*
 * Click handler that marks the next account creation as manual by setting shouldScan to "N". It
 * then shows the type chooser if entity types are already loaded, or requests them if not.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountManualInputListener implements View.OnClickListener {
    final WxCustomizeAccount account;

    AccountManualInputListener(WxCustomizeAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.shouldScan = "N";
        if (account.entityTypes != null && account.entityTypes.size() > 0) {
            account.showTypeChooser();
        } else {
            account.requestEntityTypes();
        }
    }
}
