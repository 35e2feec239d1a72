/*
 * Click handler on the account list for manual input: it sets scanFlag to "N" and then has the
 * list request entity types.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountList
 */
class AccountListSelfInputListener implements View.OnClickListener {

    final AccountList accountList;

    AccountListSelfInputListener(AccountList accountlist) {
        accountList = accountlist;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The flag is set before the call, so it is already stored when requestEntityTypes runs.
        accountList.scanFlag = "N";
        accountList.requestEntityTypes();
    }
}
