/*
 * Click handler for the dialog shown after a handled save error. A click resubmits the order form
 * via submitForm on the create screen the save callback holds.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderCreateSaveCancelListener implements android.view.View.OnClickListener {
	final OrderCreateSaveCallback orderSaveCallback;
	
	OrderCreateSaveCancelListener(OrderCreateSaveCallback ordercreatesavecallback) {
		orderSaveCallback = ordercreatesavecallback;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		(orderSaveCallback).orderCreate.submitForm();
	}
}
