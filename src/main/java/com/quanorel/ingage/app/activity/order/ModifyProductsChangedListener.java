/*
 * Applies edits made in the product detail panel. The product held by the ModifyProductListener is
 * taken out of the activity's products, added back at the end, and the list is redrawn.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;
import java.util.Iterator;

class ModifyProductsChangedListener implements BottomProductDetail.ProductsListener {
    final ModifyProductListener listener;

    ModifyProductsChangedListener(ModifyProductListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductsChanged(ArrayList<JsonProduct> changedProducts) {
        Iterator<JsonProduct> iterator = listener.activity.products.iterator();
        while (iterator.hasNext()) {
            JsonProduct product2 = iterator.next();
            // Both the id and the reference must match, so only this exact object is removed. A
            // different object with the same id stays.
            if (product2.id == listener.product.id) {
                if (listener.product == product2) {
                    iterator.remove();
                    // Stops at the first match, so at most one entry is removed.
                    break;
                }
            }
        }
        // The product is re-added at the end of the list, so an edited product moves to the last
        // row.
        listener.activity.products.add(listener.product);
        listener.activity.refreshProductList();
    }
}
