/*
 * Opens the product detail page once the detail request succeeds. It first copies the clicked
 * product's linkId onto the reply as opportunityProductId, so the page gets the link along with
 * the detail. A handled error does nothing.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductDetailOpenCallback extends ResultHandler {
	final  ProductDetailLoadClickListener loadClickListener;
	ProductDetailOpenCallback(ProductDetailLoadClickListener loadClickListener, Context ctx) {
		super(ctx);
		this.loadClickListener = loadClickListener;
	}
	@Override
	protected void onSuccess(JsonElement element){
		((JsonProductDetail) element).opportunityProductId = loadClickListener.product.linkId;
		ProductDetail.launchDetail(loadClickListener.orderDetail, (JsonProductDetail) element, loadClickListener.product);
	}

	@Override
	protected void onErrorHandled() {
	}
}
