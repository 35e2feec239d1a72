/*
 * Removal callback from the product detail panel in OrderReturnedCreate. While passedProducts
 * holds one item or fewer, it refuses the removal and shows a toast. Otherwise it removes the
 * product from the activity's products, redraws the list and confirms with a toast.
 */
package com.quanorel.ingage.app.activity.order;

import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;

class ModifyProductRemoveListener implements BottomProductDetail.ProductListener {
    final ModifyProductListener listener;

    ModifyProductRemoveListener(ModifyProductListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductSelected(JsonProduct product) {
        // The size check reads passedProducts, while the removal below acts on products.
        if (listener.activity.passedProducts.size() <= 1) {
            LabelUtils.makeResToast(listener.activity, R.string.product_not_empty,
                    Toast.LENGTH_SHORT).show();
        } else {
            // List.remove matches by equals. If nothing matches, the list is unchanged but is
            // still redrawn.
            listener.activity.products.remove(product);
            listener.activity.refreshProductList();
            LabelUtils.makeLabelToast(listener.activity,
                    LabelUtils.getTemplateString(listener.activity, R.string.remove_success), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
