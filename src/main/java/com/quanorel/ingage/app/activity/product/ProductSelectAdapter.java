package com.quanorel.ingage.app.activity.product;

import android.content.Context;

import java.util.ArrayList;

/**
 * ProductFolderListAdapter subclass that keeps a reference to its owning ProductList and adds no
 * behaviour.
 */
class ProductSelectAdapter extends com.quanorel.ingage.app.Adapter.ProductFolderListAdapter {
    final ProductList productList;
    ProductSelectAdapter(ProductList productList, Context context, int textViewResourceId,
            ArrayList objects, boolean multiple) {
        super(context, textViewResourceId, objects, multiple);
        this.productList = productList;
    }
}
