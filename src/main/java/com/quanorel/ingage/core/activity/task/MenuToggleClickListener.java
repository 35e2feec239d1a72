/*
 * Header button handler for embedded screens that toggles the parent MenuActivity's menu between
 * shown and hidden. It does nothing once menuActivity is null, for example after onDestroy.
 */
package com.quanorel.ingage.core.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MenuToggleClickListener implements View.OnClickListener {
	final ScrollActivity activity;

	MenuToggleClickListener(ScrollActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.menuActivity != null) {
			if (!activity.menuActivity.isMenuShown()) {
				activity.menuActivity.showMenu();
			} else {
				activity.menuActivity.hideMenu();
			}
		}
	}
}
