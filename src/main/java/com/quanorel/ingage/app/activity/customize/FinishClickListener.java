/*
 * Dialog button handler that records the click with the tracing agent and closes the create
 * activity held by the given callback.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {
	final CustomizeCreateCallback callback;

	FinishClickListener(CustomizeCreateCallback acti) {
		this.callback = acti;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.create.finish();
	}

}
