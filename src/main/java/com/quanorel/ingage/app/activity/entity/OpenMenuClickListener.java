/*
 * Click handler that reports the click to NBSEventTrace and then hands control to
 * entityShow.openMenu.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenMenuClickListener implements View.OnClickListener {
	final EntityShow entityShow;

	OpenMenuClickListener(EntityShow entityShow) {
		this.entityShow=entityShow;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		entityShow.openMenu();
	}
}
