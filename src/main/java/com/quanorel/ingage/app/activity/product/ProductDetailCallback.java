/*
 * Receives the detail response started by ProductHolder.loadDetail and opens the ProductDetail
 * screen with it and the row's product.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductDetailCallback extends ResultHandler {
	final ProductListAdapter.ProductHolder holder;

	ProductDetailCallback(ProductListAdapter.ProductHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonProductDetail pro = (JsonProductDetail) result;
		pro.opportunityProductId = holder.product.linkId;
		// In a non-scrollable list the detail screen gets 0 instead of the row's link id.
		if (!holder.adapter.scrollable) {
			pro.opportunityProductId = 0;
		}
		ProductDetail.launchDetail((Activity) holder.adapter.context, pro, holder.product);
	}

	/**
	 * A failed request needs no extra step here, and no screen is opened.
	 */
	@Override
	protected void onErrorHandled() {
		
	}
	
	

}
