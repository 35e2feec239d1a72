/*
 * Click handler for the dialog shown after a handled save error. Beyond tracing the click it does
 * nothing, leaving the form as it is.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderCreateSaveIgnoreListener implements android.view.View.OnClickListener {
	final OrderCreateSaveCallback orderSaveCallback;
	OrderCreateSaveIgnoreListener(OrderCreateSaveCallback ordercreatesavecallback) {
		orderSaveCallback = ordercreatesavecallback;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
