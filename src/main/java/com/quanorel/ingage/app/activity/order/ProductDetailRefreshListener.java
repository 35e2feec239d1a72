/*
 * Runs when the bottom product detail reports changes. The entry that is the very same object as
 * the clicked product is marked unselected and put back at its position in the create screen's
 * product list. The list is then redrawn.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

class ProductDetailRefreshListener implements BottomProductDetail.ProductsListener {
	final ProductSelectClickListener productClickListener;

	ProductDetailRefreshListener(ProductSelectClickListener productselectclicklistener) {
		productClickListener = productselectclicklistener;
	}

	@Override
	public void onProductsChanged(ArrayList<JsonProduct> buymulProducts) {
		// Both the id and object identity must match, so a different object with the same id is
		// ignored.
		for (int j = 0; j < buymulProducts.size(); j++)
			if (
			(buymulProducts.get(j)).id == productClickListener.product.id && buymulProducts.get(j) == productClickListener.product) {
				// Removing and re-adding at the same slot keeps the order of the list unchanged.
				int slot = productClickListener.orderCreate.products.indexOf(productClickListener.product);
				productClickListener.orderCreate.products.remove(slot);
				(productClickListener).product.isSelected = false;
				(productClickListener).orderCreate.products.add(slot, productClickListener.product);
			}

		productClickListener.orderCreate.refreshProductList();
	}
}
