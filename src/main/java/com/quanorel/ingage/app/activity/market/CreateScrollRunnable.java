/*
 * Runs on the UI thread and moves the CreateAccontsStatus tab's list to the row index found by the
 * load callback.
 */
package com.quanorel.ingage.app.activity.market;

class CreateScrollRunnable implements Runnable {

	final CreateDelayedScrollRunnable	outer;

	CreateScrollRunnable(CreateDelayedScrollRunnable outer){

		this.outer = outer;
	}

	@Override
	public void run() {

		outer.callback.entity.listView.setSelection(outer.position);
	}
}
