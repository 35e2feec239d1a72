/*
 * Resets the ProductListForSelect list: the adapter's stack is cleared before loadProducts(true,
 * -1), so the reload starts from an empty stack.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProductListResetClickListener implements View.OnClickListener {
	final ProductListForSelect activity;

	ProductListResetClickListener(ProductListForSelect productListForSelect) {
		activity = productListForSelect;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.adapter.clearStack();
		activity.loadProducts(true, -1);
	}
}
