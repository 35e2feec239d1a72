/*
 * Runnable that, each time it runs, hands HideCreatedAccountRunnable to the account list's UI
 * thread, so it can be scheduled from a non-UI thread.
 */
package com.quanorel.ingage.app.activity.account;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountList, HideCreatedAccountRunnable
 */
class HideCreatedAccountPoster implements Runnable {

    final AccountList accountList;

    HideCreatedAccountPoster(AccountList accountlist) {
        accountList = accountlist;
    }

    @Override
    public void run() {
        accountList.runOnUiThread(new HideCreatedAccountRunnable(this));
    }
}
