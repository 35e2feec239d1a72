/*
 * Hides the TextView held by a HideViewRunnable by setting it GONE, on the UI thread.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

class HideViewAction implements Runnable {
	final HideViewRunnable runnable;

	HideViewAction(HideViewRunnable runnable) {
		this.runnable = runnable;
	}

	public void run() {
		this.runnable.view.setVisibility(View.GONE);
	}
}
