/*
 * Receives the loaded detail for a clicked product, copies the product's linkId into the detail's
 * opportunityProductId, and opens the detail screen with both.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductDetailHandler extends ResultHandler {

  final ProductDetailClickListener listener;
  
  ProductDetailHandler(ProductDetailClickListener listener, Context context) {
    super(context);
    this.listener = listener;
  }

  @Override
  protected void onSuccess(JsonElement json) {
    JsonProductDetail detail = (JsonProductDetail) json;
    // The link id must be on the detail object before launchDetail receives it.
    detail.opportunityProductId = listener.product.linkId;
    ProductDetail.launchDetail(listener.owner, detail, listener.product);
  }

  @Override
  protected void onErrorHandled() {
  }
}
