/*
 * Sets the adapterHolder's list view selection to the stored position, after SelectionRunnable
 * posts it to the UI thread.
 */
package com.quanorel.ingage.app.activity.entity;

class SelectionSetter implements Runnable {
	final SelectionRunnable runnable;

	SelectionSetter(SelectionRunnable runnable) {
		this.runnable = runnable;
	}

	public void run() {
		this.runnable.callback.adapterHolder.listView
				.setSelection(this.runnable.position);
	}
}
