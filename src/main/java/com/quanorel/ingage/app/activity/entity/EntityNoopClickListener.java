/*
 * Only reports the click to the event tracer; registering it still makes the view clickable, so
 * the view consumes taps.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityNoopClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;

	EntityNoopClickListener(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
