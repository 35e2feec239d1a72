/*
 * Closes the ProductListForSelect screen on tap without setting a result here.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProductListCloseClickListener implements View.OnClickListener {
	final ProductListForSelect activity;

	ProductListCloseClickListener(ProductListForSelect productListForSelect) {
		activity = productListForSelect;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
