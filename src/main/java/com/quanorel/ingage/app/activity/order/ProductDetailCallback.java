/*
 * Opens the product detail screen once the request made by ProductDetailRequestClickListener
 * returns. It copies the order product's linkId into opportunityProductId, then launches
 * ProductDetail with the detail and the product. Nothing extra happens on error.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductDetailCallback extends ResultHandler {
	final ProductDetailRequestClickListener listener;

	ProductDetailCallback(ProductDetailRequestClickListener productDetailRequestClickListener, Context context) {
		super(context);
		listener = productDetailRequestClickListener;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonProductDetail detail = (JsonProductDetail) element;
		detail.opportunityProductId = listener.product.linkId;
		ProductDetail.launchDetail(listener.activity, detail, listener.product);
	}

	@Override
	protected void onErrorHandled() {
	}
}
