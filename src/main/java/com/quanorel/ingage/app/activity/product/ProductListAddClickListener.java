/*
 * Handles the add button of ProductList in two modes. When the list was opened from a condition,
 * it returns the selected titles to the caller with RESULT_OK. Otherwise it asks for confirmation
 * in a two-button dialog whose confirm button runs AddProductsClickListener, and that listener
 * sends the add-products request.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class ProductListAddClickListener implements View.OnClickListener {
    final ProductList productList;
    ProductListAddClickListener(ProductList productList) {
        this.productList = productList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // This branch skips the server entirely: the caller receives the adapter's titles under
        // "selected" and decides what to do with them.
        if (productList.fromCondition) {
            Intent intent = new Intent();
            intent.putExtra("selected", productList.adapter.getTitles());
            productList.setResult(Activity.RESULT_OK, intent);
            productList.finish();
        } else {
            String message = LabelUtils.getTemplateString(productList, R.string.whether_add_products);
            // "NAME" is replaced only when the opportunity's name is
            // non-empty; otherwise the template text is shown as it is.
            if (!TextUtils.isEmpty(productList.opportunity.name)) {
                message = message.replace("NAME", productList.opportunity.name);
            }
            // AddProductsClickListener is given this listener so that it can reach productList
            // through parentMenu.
            UiHelper.showTwoButtonDialog(productList, LabelUtils
                    .getTemplateString(productList, R.string.dialog_hint),
                    message, LabelUtils.getTemplateString(productList, R.string.confirm),
                    LabelUtils.getTemplateString(productList, R.string.cancel),
                    new AddProductsClickListener(this));
        }
    }
}
