/*
 * Runs on the UI thread and moves the CreateLeads list to the position held by its
 * ScrollLeadsRunnable.
 */
package com.quanorel.ingage.app.activity.market;

class SetLeadsSelectionRunnable implements Runnable{
	final ScrollLeadsRunnable owner;
	SetLeadsSelectionRunnable(ScrollLeadsRunnable owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		owner.owner.activity.listView.setSelection(owner.position);
	}
}
