/*
 * When the detail sheet reports its delete action, removes the product shown from
 * AgentOrderCreate's product list and refreshes through updateCityWheel.
 */
package com.quanorel.ingage.app.activity.order;

import android.widget.Toast;
import com.quanorel.ingage.app.util.LabelUtils;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomProductDetail;

class ProductDeleteCallback implements BottomProductDetail.ProductListener {
	final ProductDetailShowClickListener listener;

	ProductDeleteCallback(ProductDetailShowClickListener productDetailShowClickListener) {
		listener = productDetailShowClickListener;
	}

	@Override
	public void onProductSelected(JsonProduct product) {
		// The order must keep at least one product, so with one or zero entries it shows a toast
		// instead of removing.
		if (listener.activity.products.size() <= 1) {
			LabelUtils.makeResToast(listener.activity, R.string.product_not_empty, Toast.LENGTH_SHORT).show();
		} else {
			// Removes listener.product, the product the sheet was opened for, not the product
			// argument.
			listener.activity.products.remove(listener.product);
			listener.activity.updateCityWheel();
		}
	}
}
