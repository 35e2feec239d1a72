/*
 * Click handler for a product in the order create list. It marks the product selected and shows it
 * in the bottom product detail panel. Removal is wired to ProductDetailRemoveListener and changes
 * to ProductDetailRefreshListener, both bound to this product.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;

class ProductSelectClickListener implements View.OnClickListener {
	final OrderCreate orderCreate;
	final JsonProduct product;
	ProductSelectClickListener(OrderCreate ordercreate, JsonProduct jsonelement) {
		this.orderCreate = ordercreate;
		product = jsonelement;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		product.isSelected = true;
		(orderCreate).bottomProductDetail.showProduct(orderCreate, product, true, true, false, false, null);
		(orderCreate).bottomProductDetail.setVisibility(View.VISIBLE);
		(orderCreate).bottomProductDetail.setProductListener(new ProductDetailRemoveListener(this));
		(orderCreate).bottomProductDetail.setProductsListener(new ProductDetailRefreshListener(this));
	}
}
