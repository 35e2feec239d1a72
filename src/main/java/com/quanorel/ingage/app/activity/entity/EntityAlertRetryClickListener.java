/*
 * Retry handler for the dialog shown when a save reply has an unlisted status code: it reports the
 * click, then resubmits the form through the callback's activity.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityAlertRetryClickListener implements View.OnClickListener {
	final EntitySaveCallback callback;

	EntityAlertRetryClickListener(EntitySaveCallback parent) {
		this.callback = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.entityUpdate.submitForm();
	}
}
