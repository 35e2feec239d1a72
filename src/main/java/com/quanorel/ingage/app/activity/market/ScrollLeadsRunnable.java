/*
 * Posted with a delay by LoadLeadsCallback. When run, it hands the selection of the stored
 * position to the UI thread of CreateLeads.
 */
package com.quanorel.ingage.app.activity.market;

class ScrollLeadsRunnable implements Runnable{
	final int position;
	final LoadLeadsCallback owner;
	ScrollLeadsRunnable(LoadLeadsCallback owner, int position){
		this.owner=owner;
		this.position=position;
	}
	@Override
	public void run() {
		owner.activity.runOnUiThread(new SetLeadsSelectionRunnable(this));
	}
}
