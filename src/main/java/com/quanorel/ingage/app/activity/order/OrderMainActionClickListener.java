/*
 * Traces a tap on the order screen's action view, then passes it to the owner's openResources
 * method.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderMainActionClickListener implements View.OnClickListener {
	final OrderMain owner;

	OrderMainActionClickListener(OrderMain owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.openResources();
	}
}
