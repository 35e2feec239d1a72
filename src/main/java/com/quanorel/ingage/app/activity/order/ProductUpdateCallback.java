/*
 * Reacts to changes from the product detail sheet. It clears isSelected on the product shown, puts
 * that product back in the same slot of AgentOrderCreate's list, and then refreshes through
 * updateCityWheel.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

class ProductUpdateCallback implements BottomProductDetail.ProductsListener {
	final ProductDetailShowClickListener listener;

	ProductUpdateCallback(ProductDetailShowClickListener productDetailShowClickListener) {
		listener = productDetailShowClickListener;
	}

	@Override
	public void onProductsChanged(ArrayList<JsonProduct> products) {
		for (int j = 0; j < products.size(); j++) {
			// Matches on both id and reference, so only the very object shown counts.
			if (products.get(j).id == listener.product.id && products.get(j) == listener.product) {
				// The remove and add at the same slot keep the list order unchanged.
				int slot = listener.activity.products.indexOf(listener.product);
				listener.activity.products.remove(slot);
				listener.product.isSelected = false;
				listener.activity.products.add(slot, listener.product);
			}
		}

		listener.activity.updateCityWheel();
	}
}
