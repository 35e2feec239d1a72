/*
 * Closes the entity update screen on tap, after reporting the click; it sets no result itself
 * before calling finish().
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityFinishClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;

	EntityFinishClickListener(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		entityUpdate.finish();
	}
}
