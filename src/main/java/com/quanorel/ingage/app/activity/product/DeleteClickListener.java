/*
 * Confirm handler for the remove dialog: reports the click, then asks the row holder to remove its
 * product by link id on the server.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteClickListener implements View.OnClickListener {
	final ProductListAdapter.ProductHolder holder;
	
	DeleteClickListener(ProductListAdapter.ProductHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		holder.removeProduct(holder.product.linkId);
	}
	
	

}
