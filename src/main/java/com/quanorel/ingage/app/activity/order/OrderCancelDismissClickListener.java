/*
 * Listener handed to the save-failure dialog by OrderCreateResultCallback.onErrorHandled. It only
 * traces the click and leaves AgentOrderCreate open for editing.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderCancelDismissClickListener implements View.OnClickListener {
	final OrderCreateResultCallback callback;

	OrderCancelDismissClickListener(OrderCreateResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 不结束当前页面
	}
}
