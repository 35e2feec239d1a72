/*
 * Scroll listener that loads another account page when scrolling goes idle at the end of the list,
 * while the account adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class TopSearchMoreAccountScrollLoad implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final TopSearchMoreResult activity;
	
	TopSearchMoreAccountScrollLoad(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// With 30 rows, first visible 22 and 8 visible, visibleEnd is 30, which is at least 29, so
		// an idle stop (state 0) triggers a load.
		if (activity.accountAdapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadAccountPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
