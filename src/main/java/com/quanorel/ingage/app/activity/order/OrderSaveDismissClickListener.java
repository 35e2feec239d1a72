/*
 * Dismiss action for the dialog shown when the server rejects an order save. It only traces the
 * click, so AgentOrderCreate stays open with its entered data.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderSaveDismissClickListener implements View.OnClickListener {
	final OrderCreateResultCallback callback;

	OrderSaveDismissClickListener(OrderCreateResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 不结束当前页面，继续编辑
	}
}
