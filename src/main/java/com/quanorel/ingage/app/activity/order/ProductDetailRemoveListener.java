package com.quanorel.ingage.app.activity.order;

import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;

/**
 * Removes a product from the order when the bottom panel asks for it.
 */
class ProductDetailRemoveListener implements BottomProductDetail.ProductListener {
	final ProductSelectClickListener productClickListener;

	ProductDetailRemoveListener(ProductSelectClickListener productselectclicklistener) {
		productClickListener = productselectclicklistener;
	}

	@Override
	public void onProductSelected(JsonProduct json) {
		// With one product or none left, only the product_not_empty toast shows. Otherwise the given
		// product is removed, if present, and the list is redrawn.
		if ((productClickListener).orderCreate.products.size() <= 1)
			LabelUtils.makeResToast(productClickListener.orderCreate, R.string.product_not_empty, Toast.LENGTH_SHORT).show();
		else {
			(productClickListener).orderCreate.products.remove(json);
			(productClickListener).orderCreate.refreshProductList();
		}
	}
}
