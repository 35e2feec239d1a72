/*
 * Button listener that records the click, then asks ObjectMain to show its panel.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowPanelClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	ShowPanelClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.showPanel();
	}
}
