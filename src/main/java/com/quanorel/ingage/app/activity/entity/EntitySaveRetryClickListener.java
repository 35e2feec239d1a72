/*
 * Retry button of the dialog shown after a failed save request: it reports the click, then calls
 * submitForm on the callback's activity.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntitySaveRetryClickListener implements View.OnClickListener {
	final EntitySaveCallback callback;

	EntitySaveRetryClickListener(EntitySaveCallback parent) {
		this.callback = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.entityUpdate.submitForm();
	}
}
