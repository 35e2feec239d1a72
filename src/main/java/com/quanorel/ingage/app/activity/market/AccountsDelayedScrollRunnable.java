/*
 * Posted 200 ms late by AccountsMoreSmsLoadCallback, it hands the scroll over to the activity's UI
 * thread, where AccountsScrollRunnable selects the stored position.
 */
package com.quanorel.ingage.app.activity.market;

class AccountsDelayedScrollRunnable implements Runnable {

	final AccountsMoreSmsLoadCallback	callback;

	final int					position;

	AccountsDelayedScrollRunnable(AccountsMoreSmsLoadCallback callback, int position){

		this.callback = callback;
		this.position = position;
	}

	@Override
	public void run() {

		callback.sms.runOnUiThread(new AccountsScrollRunnable(this));
	}
}
