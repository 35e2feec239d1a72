/*
 * Shows or hides OpportunityListInObject's filter layout on each click. VISIBLE becomes GONE, and
 * any other state, including INVISIBLE, becomes VISIBLE. A null layout is ignored.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InObjectToggleListener implements View.OnClickListener {
	final OpportunityListInObject list;

	InObjectToggleListener(OpportunityListInObject list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		if (list.filterLayout != null) {
			if (list.filterLayout.getVisibility() != View.VISIBLE) {
				list.filterLayout.setVisibility(View.VISIBLE);
			} else {
				list.filterLayout.setVisibility(View.GONE);
			}
		}
	}
}
