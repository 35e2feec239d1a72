/*
 * ProductListAdapter that keeps a reference to its owning ProductListWithCount and adds no
 * behaviour; the other arguments go unchanged to the base constructor.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Context;

import java.util.ArrayList;

class ProductCountAdapter extends ProductListAdapter {

    final ProductListWithCount productListWithCount;
    ProductCountAdapter(ProductListWithCount productListWithCount, Context context,
            int textViewResourceId, ArrayList objects, ProductListView filter) {
        super(context, textViewResourceId, objects, filter);
        this.productListWithCount = productListWithCount;
    }
}
