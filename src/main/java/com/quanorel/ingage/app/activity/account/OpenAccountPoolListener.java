/*
 * Click handler on the account list that opens the account pool list for a result. The pool
 * screen's result comes back to the list tagged with request code 8, which the list must match in
 * order to react to it.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountList
 */
class OpenAccountPoolListener
        implements View.OnClickListener {

    final AccountList accountList;

    OpenAccountPoolListener(AccountList accountlist) {
        accountList = accountlist;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(accountList, AccountPoolList.class);
        accountList.startActivityForResult(intent, 8);
    }
}
