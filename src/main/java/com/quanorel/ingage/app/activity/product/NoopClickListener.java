/*
 * Click handler that only reports the click to the event tracer; it is passed to the remove dialog
 * alongside DeleteClickListener.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoopClickListener implements View.OnClickListener {
	final ProductListAdapter.ProductHolder holder;

	NoopClickListener(ProductListAdapter.ProductHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	
	

}
