/*
 * Posted with a delay by LoadAccountsCallback. When run, it hands the selection of the stored
 * position to the UI thread of CreateAccounts.
 */
package com.quanorel.ingage.app.activity.market;

class ScrollAccountsRunnable implements Runnable{
	final int position;
	final LoadAccountsCallback owner;
	ScrollAccountsRunnable(LoadAccountsCallback owner, int position){
		this.owner=owner;
		this.position=position;
	}
	@Override
	public void run() {
		owner.accounts.runOnUiThread(new SetSelectionRunnable(this));
	}
}
