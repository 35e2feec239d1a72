/*
 * One of the two buttons of the dialog shown when a save reply has an unlisted status code; the
 * click is only reported to the event tracer.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityAlertIgnoreClickListener implements View.OnClickListener {
	final EntitySaveCallback callback;

	EntityAlertIgnoreClickListener(EntitySaveCallback parent) {
		this.callback = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
