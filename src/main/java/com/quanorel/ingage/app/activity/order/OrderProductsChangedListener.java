/*
 * Applies the detail panel's edits to one product in OrderProductList. Each changed item whose id
 * matches replaces that product in the same slot. Totals are then recomputed and the adapter is
 * refreshed.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

class OrderProductsChangedListener implements BottomProductDetail.ProductsListener {
    final OrderProductList owner;
    final JsonProduct product;

    OrderProductsChangedListener(OrderProductList owner, JsonProduct product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onProductsChanged(ArrayList<JsonProduct> changedProducts) {
        for (int i = 0; i < changedProducts.size(); i++) {
            // The product is put back at its own slot in the order's list, so it keeps its
            // position.
            if (changedProducts.get(i).id == product.id) {
                // The product must be in owner.products. Otherwise indexOf returns -1 and
                // remove(-1) throws.
                int slot = owner.products.indexOf(product);
                owner.products.remove(slot);
                owner.products.add(slot, changedProducts.get(i));
            }
        }
        // Totals are recomputed once, after all replacements, and before the adapter redraws.
        owner.updateTotals();
        owner.productAdapter.notifyDataSetChanged();
    }

}
