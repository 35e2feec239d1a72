/*
 * Runs on the UI thread and moves the AccountsMoreSMS tab's list to the row index found by the
 * load callback.
 */
package com.quanorel.ingage.app.activity.market;

class AccountsScrollRunnable implements Runnable {

	final AccountsDelayedScrollRunnable	outer;

	AccountsScrollRunnable(AccountsDelayedScrollRunnable outer){

		this.outer = outer;
	}

	@Override
	public void run() {

		outer.callback.tab.listView.setSelection(outer.position);
	}
}
