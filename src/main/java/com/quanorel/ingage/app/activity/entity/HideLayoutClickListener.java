/*
 * Hides the whole filter layout on click by setting it to GONE. Nothing is saved or cleared, so
 * selections already made stay in the items.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideLayoutClickListener implements View.OnClickListener {

	final SiftConditionsLayout layout;

	HideLayoutClickListener(SiftConditionsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view); 
		layout.setVisibility(View.GONE);
	}

}
