/*
 * Applies detail edits for a row in ProductListForReturn. Every selected product with the row
 * product's id is removed, and the row product is added back at the end. The summary is then
 * refreshed.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;
import java.util.Iterator;

class ReturnProductsChangedListener implements BottomProductDetail.ProductsListener {
    final ProductListForReturn.ProductListAdapter.ProductViewHolder holder;

    ReturnProductsChangedListener(ProductListForReturn.ProductListAdapter.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProductsChanged(ArrayList<JsonProduct> changedProducts) {
        Iterator<JsonProduct> iterator = holder.adapter.selectedProducts.iterator();
        while (iterator.hasNext()) {
            JsonProduct product2 = iterator.next();
            // Matches by id only and does not stop at the first hit, so every entry with that id
            // is removed.
            if (product2.id == holder.product.id) {
                iterator.remove();
            }
        }
        // Added even if nothing was removed, so editing an unselected product also selects it.
        holder.adapter.selectedProducts.add(holder.product);
        ((ProductListForReturn) holder.adapter.context).refreshSummary();
    }
}
