/*
 * Handles the server reply to ProductHolder.removeProduct: status code "0" reloads the product
 * list on the owning ProductListWithCount page, and any other code is looked up as a string
 * resource by that name and shown in a short toast.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RemoveProductCallback extends ResultHandler {
	final ProductListAdapter.ProductHolder holder;

	RemoveProductCallback(ProductListAdapter.ProductHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {

		JsonActionResult res = (JsonActionResult) result;
		if (res.scode.equals("0")) {
			ProductListWithCount pl = (ProductListWithCount) holder.adapter.context;
			pl.loadProducts(false, 1);
		} else {

			LabelUtils.makeLabelToast(holder.adapter.context,
					StringResources.getStringByName(holder.adapter.context,
							res.scode), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failed request adds no step here, and the list is not reloaded.
	 */
	@Override
	protected void onErrorHandled() {

	}

}
