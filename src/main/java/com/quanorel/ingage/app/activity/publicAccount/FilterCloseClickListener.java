package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel of the step filter: closes it without a result.
 */
class FilterCloseClickListener implements View.OnClickListener {
	final HighSeaPoolListFilter filter;

	FilterCloseClickListener(HighSeaPoolListFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		filter.finish();
	}
}
