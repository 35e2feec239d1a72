/*
 * Click handler whose only effect is passing the tapped view to NBSEventTrace; neither the owner
 * nor the view changes.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	
	NoOpClickListener(EntityDataHolder edh) {
		this.owner=edh;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
	}
}
