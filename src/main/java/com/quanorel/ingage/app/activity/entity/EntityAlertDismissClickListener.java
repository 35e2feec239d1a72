/*
 * Dismiss button of the dialog shown after a save request error; the click is only reported to the
 * event tracer.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityAlertDismissClickListener implements View.OnClickListener {
	final EntitySaveCallback callback;

	EntityAlertDismissClickListener(EntitySaveCallback parent) {
		this.callback = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
