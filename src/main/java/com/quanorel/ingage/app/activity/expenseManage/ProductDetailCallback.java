/*
 * Result handler for the product-detail request made by ProductDetailClickListener; onSuccess
 * casts the reply to JsonProductDetail, and onErrorHandled does nothing.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductDetailCallback extends ResultHandler {
	final ProductDetailClickListener parent;

	ProductDetailCallback(ProductDetailClickListener listener,
					 Context context) {
		super(context);
		this.parent = listener;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement element) {
		// The cast throws ClassCastException if the reply is not a JsonProductDetail.
		JsonProductDetail detail = (JsonProductDetail) element;
	}
}
