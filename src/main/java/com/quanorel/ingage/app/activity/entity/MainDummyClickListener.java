/*
 * Click handler whose only action is reporting the click to NBSEventTrace; the held ObjectMain is
 * not used.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MainDummyClickListener implements View.OnClickListener {
	final ObjectMain main;

	MainDummyClickListener(ObjectMain main) {
		this.main = main;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
