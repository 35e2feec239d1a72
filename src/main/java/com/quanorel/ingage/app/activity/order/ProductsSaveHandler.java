/*
 * Handles the reply to saving OrderProductList's edited products. On scode "0" it sets the
 * activity result to OK and confirms with a toast. It then leaves edit mode, takes the saved
 * products as the new baseline and hides the add-product view. Other codes and request errors
 * change nothing.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductsSaveHandler extends ResultHandler {
    final OrderProductList list;

    ProductsSaveHandler(OrderProductList list, Context context) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        if (((JsonActionResult) element).scode.equals("0")) {
            list.setResult(Activity.RESULT_OK);
            LabelUtils.makeLabelToast(list,
                    LabelUtils.getTemplateString(list, R.string.products_modify_success), Toast.LENGTH_LONG).show();
            // editing must be false before refreshModeButtons runs and before the adapter copies
            // the flag below.
            list.editing = false;
            list.refreshModeButtons();
            // The saved list becomes the new originalProducts. The list itself is copied, but the
            // product objects in it are shared with products.
            list.originalProducts.clear();
            list.originalProducts.addAll(list.products);
            list.productAdapter.editable = list.editing;
            list.productAdapter.notifyDataSetChanged();
            list.addProductView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onErrorHandled() {}

}
