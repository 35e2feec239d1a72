/*
 * Whenever the bottom panel on the ProductDetail page reports a changed product list, stores that
 * list under the "value" extra as the page's OK result, so the caller receives the latest
 * selection once the page finishes.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

class ProductSelectListener implements BottomProductDetail.ProductsListener {
	final ProductDetail page;
	
	ProductSelectListener(ProductDetail page) {
		this.page = page;
	}

	@Override
	public void onProductsChanged(ArrayList<JsonProduct> products) {

		Intent reqData = new Intent();
		reqData.putExtra("value", products);
		page.setResult(Activity.RESULT_OK, reqData);
	}
	
	

}
