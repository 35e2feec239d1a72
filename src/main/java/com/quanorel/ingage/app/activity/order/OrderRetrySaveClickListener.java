/*
 * Retry action for the dialog shown after a save request error. It traces the click and sends the
 * AgentOrderCreate form again through submitForm.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderRetrySaveClickListener implements View.OnClickListener {
	final OrderCreateResultCallback callback;

	OrderRetrySaveClickListener(OrderCreateResultCallback orderCreateResultCallback) {
		callback = orderCreateResultCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.activity.submitForm();
	}
}
