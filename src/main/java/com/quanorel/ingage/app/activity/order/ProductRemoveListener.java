/*
 * Removal callback from the product detail panel for OrderProductList. It refuses to remove the
 * last product unless the list's source is an opportunity. Otherwise it removes the product,
 * recomputes totals, refreshes the adapter and confirms with a toast.
 */
package com.quanorel.ingage.app.activity.order;

import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;

class ProductRemoveListener implements BottomProductDetail.ProductListener {
    final OrderProductList list;

    ProductRemoveListener(OrderProductList list) {
        this.list = list;
    }

    @Override
    public void onProductSelected(JsonProduct product) {
        // For example, one product on an order blocks removal, while one product on an opportunity
        // may be removed, leaving the list empty.
        if (list.products.size() <= 1 && !(list.sourceElement instanceof JsonOpportunity)) {
            LabelUtils.makeResToast(list, R.string.product_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            list.products.remove(product);
            list.updateTotals();
            list.productAdapter.notifyDataSetChanged();
            LabelUtils.makeLabelToast(list, LabelUtils.getTemplateString(list, R.string.remove_success), Toast.LENGTH_LONG).show();
        }
    }
}
