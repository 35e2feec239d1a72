/*
 * Click handler that starts a call to the first fixed hotline number through
 * IntentHelper.callNumber, using the Setting activity as context.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class ServiceHotlineClickListener implements View.OnClickListener {
	final Setting setting;

	ServiceHotlineClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		IntentHelper.callNumber(this.setting, "4000000000");
	}
}
