/*
 * Delayed task that moves onto the activity's UI thread through runOnUiThread, where
 * HideViewAction hides the given TextView.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.TextView;

class HideViewRunnable implements Runnable {
	final ObjectMainFeedsLoadCallback callback;
	final TextView view;

	HideViewRunnable(ObjectMainFeedsLoadCallback callback,
			TextView view) {
		this.callback = callback;
		this.view = view;
	}

	public void run() {
		this.callback.main.runOnUiThread(new HideViewAction(this));
	}
}
