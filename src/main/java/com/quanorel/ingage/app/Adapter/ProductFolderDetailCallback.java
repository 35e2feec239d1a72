/*
 * Receives the product detail fetched when a product row is tapped outside check mode, stamps it
 * with that row's link id and opens the detail screen. Holder and adapter are kept so the tapped
 * product, link mode and context can be read when the result arrives.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductFolderDetailCallback extends ResultHandler {

    final ProductFolderListAdapter.ProductHolder holder;
    final ProductFolderListAdapter adapter;

    ProductFolderDetailCallback(ProductFolderListAdapter.ProductHolder holder, ProductFolderListAdapter adapter, Context context) {
        super(context);
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonProductDetail detail = (JsonProductDetail) result;
        detail.opportunityProductId = holder.product.linkId;
        // Outside link mode the id is reset to 0, so the detail screen gets no link.
        if (!adapter.linkMode) {
            detail.opportunityProductId = 0L;
        }
        ProductDetail.launchDetail((Activity) adapter.context, detail, holder.product);
    }

    @Override
    protected void onErrorHandled() {
    }

}
