/*
 * Runnable that sets a ColleagueListView's overlay text to GONE, removing it from layout as well
 * as from view.
 */
package com.quanorel.ingage.core.widget;

import android.view.View;

class ColleagueListViewHideRunnable implements Runnable {
	final ColleagueListView view;

	ColleagueListViewHideRunnable(ColleagueListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.overlayText.setVisibility(View.GONE);
	}
}
