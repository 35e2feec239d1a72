/*
 * Toggles the side menu from the MoreApp screen; when no menu activity is attached, the tap is
 * only logged.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MoreAppClickListener implements View.OnClickListener
{
	final MoreApp app;
	MoreAppClickListener(MoreApp app) {
		super();
		this.app = app;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if(null != app.menuActivity)
		{
			app.menuActivity.toggleMenu();
		}
	}
}
