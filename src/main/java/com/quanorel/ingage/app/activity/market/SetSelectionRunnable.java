/*
 * Runs on the UI thread and selects the stored position in the accounts tab reached through its
 * two owners.
 */
package com.quanorel.ingage.app.activity.market;

class SetSelectionRunnable implements Runnable{
	final ScrollAccountsRunnable owner;
	SetSelectionRunnable(ScrollAccountsRunnable owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		owner.owner.list.listView.setSelection(owner.position);
	}
}
