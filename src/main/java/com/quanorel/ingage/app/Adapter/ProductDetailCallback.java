/*
 * Receives the product detail reply started from a tapped product row and opens the product detail
 * screen for it. Before launching, it copies the row product's linkId into the detail, so the
 * detail screen gets it as opportunityProductId.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductDetailCallback extends ResultHandler {
    final ProductListAdapter.ProductViewHolder holder;

    ProductDetailCallback(final ProductListAdapter.ProductViewHolder holder, final Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(final JsonElement jsonElement) {
        final JsonProductDetail jsonProductDetail = (JsonProductDetail) jsonElement;
        // The detail reply itself does not set this link, so it is taken from the row's product.
        jsonProductDetail.opportunityProductId = this.holder.product.linkId;
        // The adapter's context is cast to Activity, so the list must be hosted by an Activity.
        ProductDetail.launchDetail((Activity) this.holder.getAdapter().context, jsonProductDetail, this.holder.product);
    }
}
