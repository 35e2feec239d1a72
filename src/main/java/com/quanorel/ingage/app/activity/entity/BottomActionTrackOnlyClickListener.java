/*
 * A click handler that only records the click through NBSEventTrace. It changes no layout or
 * filter state.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomActionTrackOnlyClickListener implements View.OnClickListener {

	final SiftConditionsLayout layout;

	BottomActionTrackOnlyClickListener(SiftConditionsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view); 
	}
}
