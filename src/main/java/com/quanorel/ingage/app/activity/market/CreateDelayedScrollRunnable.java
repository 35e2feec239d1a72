/*
 * Posted 200 ms late by CreateAccountsLoadCallback, it hands the scroll over to the
 * CreateAccontsStatus UI thread, where CreateScrollRunnable selects the stored row.
 */
package com.quanorel.ingage.app.activity.market;

class CreateDelayedScrollRunnable implements Runnable {

	final CreateAccountsLoadCallback	callback;

	final int							position;

	CreateDelayedScrollRunnable(CreateAccountsLoadCallback callback, int position){

		this.callback = callback;
		this.position = position;
	}

	@Override
	public void run() {

		callback.status.runOnUiThread(new CreateScrollRunnable(this));
	}
}
