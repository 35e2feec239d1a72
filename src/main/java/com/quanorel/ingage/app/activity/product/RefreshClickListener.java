/*
 * Calls the adapter's popProduct before reloading with loadProducts(true, -1), which are different
 * arguments from the (false, 1) used by LoadMoreListener.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {
    final ProductList productList;
    RefreshClickListener(ProductList productList) {
        this.productList = productList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        productList.adapter.popProduct();
        productList.loadProducts(true, -1);
    }
}
