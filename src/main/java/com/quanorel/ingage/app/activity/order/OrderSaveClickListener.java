/*
 * Save action for the dialog shown when the server rejects an order save. It traces the click and
 * calls submitForm on AgentOrderCreate to send the form again.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderSaveClickListener implements View.OnClickListener {
	final OrderCreateResultCallback callback;

	OrderSaveClickListener(OrderCreateResultCallback orderCreateResultCallback) {
		callback = orderCreateResultCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.activity.submitForm();   //重新提交
	}
}
