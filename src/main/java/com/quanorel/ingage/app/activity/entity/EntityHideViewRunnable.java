/*
 * When run, hides the view held by its EntityUiPostRunnable, reading that field when it runs
 * rather than when it is built.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

class EntityHideViewRunnable implements Runnable {
	final EntityUiPostRunnable postRunnable;

	EntityHideViewRunnable(EntityUiPostRunnable postRunnable) {
		this.postRunnable = postRunnable;
	}

	@Override
	public void run() {
		postRunnable.view.setVisibility(View.GONE);
	}
}
