/*
 * Shows one order product in AgentOrderCreate's bottom detail sheet. It then wires the sheet's two
 * listeners for this product: ProductDeleteCallback for removal and ProductUpdateCallback for
 * changes.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;

class ProductDetailShowClickListener implements View.OnClickListener {
	final AgentOrderCreate activity;
	final JsonProduct product;

	ProductDetailShowClickListener(AgentOrderCreate agentOrderCreate, JsonProduct jsonProduct) {
		activity = agentOrderCreate;
		product = jsonProduct;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.productDetailSheet.showProduct(activity, product, true, true, false, false, null);
		activity.productDetailSheet.setVisibility(View.VISIBLE);
		// Listeners are set again on each tap, so the sheet acts on the product just shown rather
		// than one opened before.
		activity.productDetailSheet.setProductListener(new ProductDeleteCallback(this));
		activity.productDetailSheet.setProductsListener(new ProductUpdateCallback(this));
	}
}
