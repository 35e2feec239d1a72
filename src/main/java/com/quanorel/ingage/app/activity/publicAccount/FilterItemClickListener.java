package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Tapping a step makes it the selected one; only its check mark stays visible.
 */
class FilterItemClickListener implements View.OnClickListener {
	final HighSeaPoolListFilter filter;
	final int index;

	FilterItemClickListener(HighSeaPoolListFilter filter, int index) {
		this.filter = filter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		filter.selectedIndex = index;
		for (int i = 0; i < filter.stepViews.size(); i++) {
			filter.stepViews.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}
}
