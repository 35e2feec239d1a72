/*
 * Receives a product's detail for a row in ProductListForReturn. It copies the row product's
 * linkId into the detail as opportunityProductId and opens the product detail screen. The launch
 * uses the adapter's context, which must be an Activity for the cast to succeed.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ReturnProductDetailHandler extends ResultHandler {
    final ProductListForReturn.ProductListAdapter.ProductViewHolder holder;

    ReturnProductDetailHandler(ProductListForReturn.ProductListAdapter.ProductViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonProductDetail productDetail = (JsonProductDetail) result;
        // The link id comes from the row's product, not from the detail reply, and is set before
        // launch.
        productDetail.opportunityProductId=holder.product.linkId;
        ProductDetail.launchProductDetail((Activity) holder.adapter.context,
                productDetail, holder.product, false);
    }

    @Override
    protected void onErrorHandled() {}
}
