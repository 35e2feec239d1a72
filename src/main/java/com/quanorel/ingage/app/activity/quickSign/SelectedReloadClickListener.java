/*
 * Click handler that records the click for NBS tracing and asks QuickSignSelected to load accounts
 * again, leaving the page counter as it is.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectedReloadClickListener implements View.OnClickListener {
	final QuickSignSelected selected;

	SelectedReloadClickListener(QuickSignSelected selected) {
		this.selected = selected;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		selected.loadAccounts();
	}
}
