/*
 * Task that posts a SelectionSetter onto the entityList's UI thread, so the list selection for the
 * stored position is set there.
 */
package com.quanorel.ingage.app.activity.entity;

class SelectionRunnable implements Runnable {
	final EntityPageCallback callback;
	final int position;

	SelectionRunnable(EntityPageCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	public void run() {
		this.callback.entityList.runOnUiThread(new SelectionSetter(this));
	}
}
