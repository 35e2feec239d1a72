/*
 * Click handler that asks TopSearchMoreResult to load the next page of lead results.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TopSearchMoreLeadClick implements View.OnClickListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreLeadClick(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.loadLeadPage();
	}
}
