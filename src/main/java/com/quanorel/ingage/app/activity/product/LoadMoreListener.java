/*
 * Forwards ManualListView refresh requests to ProductList.loadProducts, with arguments that differ
 * from the (true, -1) used by RefreshClickListener.
 */
package com.quanorel.ingage.app.activity.product;

import com.quanorel.ingage.core.widget.ManualListView;

class LoadMoreListener implements
        ManualListView.OnRefreshListener {
    final ProductList productList;
    LoadMoreListener(ProductList productList) {
        this.productList = productList;
    }

    @Override
    public void onRefresh() {
        productList.loadProducts(false, 1);
    }
}
