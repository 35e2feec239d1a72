/*
 * Loads the next page when clicked, but only when sortIndex is 0 and the adapter state is 0,
 * passing the current pageType; otherwise the click does nothing.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadMoreClickListener implements View.OnClickListener {
	final OpportunityList list;

	LoadMoreClickListener(OpportunityList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		if (list.sortIndex == 0 && list.listAdapter.getState() == 0) {
			list.loadData(1, -1, false, list.pageType);
		}
	}
}
