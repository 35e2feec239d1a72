/*
 * Click handler that asks TopSearchMoreResult to load the next page of terminal results, which are
 * paged by terminalPage.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TopSearchMoreTerminalClick implements View.OnClickListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreTerminalClick(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.loadTerminalPage();
	}
}
