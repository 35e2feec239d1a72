/*
 * Hides the dealer panel on tap by setting it GONE. EntityToggleClickListener shows the same view,
 * but this path leaves the activity's canEdit flag unchanged.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityHidePanelClickListener implements View.OnClickListener {

	final EntityUpdate entityUpdate;

	EntityHidePanelClickListener(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		entityUpdate.dealerView.setVisibility(View.GONE);
	}
}
