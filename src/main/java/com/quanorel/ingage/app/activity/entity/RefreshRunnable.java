/*
 * Wraps entityShow.onListRefresh in a Runnable so that it can be posted to run later.
 */
package com.quanorel.ingage.app.activity.entity;

class RefreshRunnable implements Runnable {
	final EntityShow entityShow;

	RefreshRunnable(EntityShow entityShow) {
		this.entityShow=entityShow;
	}
	@Override
	public void run() {
		entityShow.onListRefresh();
	}
}
