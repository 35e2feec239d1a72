/*
 * Click handler that closes the order create screen through the load callback's reference to it.
 * OrderCreateLoadCallback attaches it to its expense warning dialog.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderCreateDismissListener implements android.view.View.OnClickListener {
	final OrderCreateLoadCallback loadCallback;

	OrderCreateDismissListener(OrderCreateLoadCallback orderCreateloadcallback) {
		loadCallback = orderCreateloadcallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		(loadCallback).orderCreate.finish();
	}
}
