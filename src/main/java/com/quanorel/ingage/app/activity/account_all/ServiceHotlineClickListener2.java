/*
 * Same as ServiceHotlineClickListener, but dials the second fixed hotline number, again with the
 * Setting activity as context.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class ServiceHotlineClickListener2 implements View.OnClickListener {
	final Setting setting;

	ServiceHotlineClickListener2(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		IntentHelper.callNumber(this.setting, "4000000001");
	}
}
