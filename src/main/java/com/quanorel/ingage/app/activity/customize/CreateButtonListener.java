/*
 * Click handler that records the click with the tracing agent, hides the list's filter panel, then
 * starts loading the entity types for creation.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateButtonListener implements View.OnClickListener {
	final CustomizeList list;

	CreateButtonListener(CustomizeList acti) {
		this.list = acti;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		list.hideFilterPanel();

		list.loadEntityTypes();
	}

}
