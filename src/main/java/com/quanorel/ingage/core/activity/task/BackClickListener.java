/*
 * Click handler for the header back area. It removes the clicked view's background and, when the
 * screen sits inside a MenuActivity, hides that menu.
 */
package com.quanorel.ingage.core.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
	final ScrollActivity activity;

	BackClickListener(ScrollActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		v.setBackgroundDrawable(null);
		if (activity.menuActivity != null) {
			activity.menuActivity.hideMenu();
		}
	}
}
