/*
 * Handles the result of a product row's detail request and opens the detail screen for that
 * product with the loaded detail. The detail's opportunityProductId is set from the row's link id,
 * depending on the adapter's link mode. onErrorHandled adds no action of its own.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductSelectDetailCallback extends ResultHandler {


    /**
     * Gives access to the clicked product, and through its adapter, to linkMode and the host
     * context.
     */
    final ProductListForSelectAdapter.ProductHolder holder;

    ProductSelectDetailCallback( ProductListForSelectAdapter.ProductHolder holder,
                            Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonProductDetail detail = (JsonProductDetail) result;
        // The product's link id reaches the detail only in link mode. Otherwise
        // opportunityProductId is forced to 0.
        detail.opportunityProductId = holder.product.linkId;
        if (holder.adapter.linkMode == false) {
            detail.opportunityProductId = 0;
        }
        // The adapter's context is cast to Activity here, so the host must be an Activity.
        ProductDetail.launchProductDetail((Activity) holder.adapter.context, detail,
                holder.product, true);

    }

    @Override
    protected void onErrorHandled() {
    }
}
