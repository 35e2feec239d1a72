/*
 * A click on a product row in OrderReturnedCreate opens the product detail panel for that product.
 * It then wires two panel callbacks: ModifyProductRemoveListener for removal and
 * ModifyProductsChangedListener for applying edits. Both callbacks reach the activity and the
 * product through this listener.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

class ModifyProductListener implements View.OnClickListener {
    final OrderReturnedCreate activity;
    final JsonProduct product;

    ModifyProductListener(OrderReturnedCreate activity, JsonProduct product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.productDetailPanel.showProduct(activity, product, true, true,
                false, false, null);
        activity.productDetailPanel.setVisibility(View.VISIBLE);
        BottomProductDetail.ProductsListener productsListener = new ModifyProductsChangedListener(this);
        // The listeners are set after showProduct. Each holds this instance, so it acts on this
        // row's product.
        activity.productDetailPanel.setProductListener(new ModifyProductRemoveListener(this));
        activity.productDetailPanel.setProductsListener(productsListener);
    }
}
