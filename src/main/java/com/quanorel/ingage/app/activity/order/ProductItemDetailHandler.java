/*
 * Handles the loaded detail of a tapped product. It stamps the detail with the tapped product's
 * link id as opportunityProductId, then opens ProductDetail from the listener's activity with both
 * the detail and the product.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductItemDetailHandler extends ResultHandler {
    final ProductItemClickListener listener;

    ProductItemDetailHandler(ProductItemClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The reply is cast straight to JsonProductDetail, so the request must ask for that result
        // type.
        JsonProductDetail productDetail = (JsonProductDetail) result;
        productDetail.opportunityProductId=listener.product.linkId;
        ProductDetail.launchDetail(listener.activity, productDetail,listener.product);
    }

    @Override
    protected void onErrorHandled() {}
}
