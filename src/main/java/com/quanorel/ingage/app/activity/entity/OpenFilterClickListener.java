/*
 * Click handler that reports the click to NBSEventTrace and then hands control to
 * entityShow.openFilter.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenFilterClickListener implements View.OnClickListener {
	final EntityShow entityShow;

	OpenFilterClickListener(EntityShow entityShow) {
		this.entityShow=entityShow;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		entityShow.openFilter();
	}
}
