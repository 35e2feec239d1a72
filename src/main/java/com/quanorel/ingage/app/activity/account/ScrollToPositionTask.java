/*
 * AccountMarketAddLoadCallback posts this through a Handler with a 200 ms delay. When it runs, it
 * hands a ScrollToPositionRunnable to the activity's runOnUiThread, which performs the selection.
 */
package com.quanorel.ingage.app.activity.account;

class ScrollToPositionTask implements Runnable {

    final AccountMarketAddLoadCallback owner;
    final int index;

    ScrollToPositionTask(AccountMarketAddLoadCallback owner, int index) {

        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {

        owner.marketAdd.runOnUiThread(new ScrollToPositionRunnable(this));
    }
}
