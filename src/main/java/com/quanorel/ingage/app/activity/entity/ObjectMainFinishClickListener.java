/*
 * Click handler bound to one ObjectMain: each tap is first reported to the NBS tracing agent, then
 * that activity's finish() closes it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes ObjectMain; no result is set before finishing.
 */
class ObjectMainFinishClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	ObjectMainFinishClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.finish();
	}
}
