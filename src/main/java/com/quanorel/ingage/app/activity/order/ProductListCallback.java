/*
 * Handles the product list reply for an order's product screen. On scode "0" the returned products
 * become OrderProductList.originalProducts and the views are set up. Otherwise the localized
 * message for that scode is shown as a toast and the screen closes.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOrderProducts;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductListCallback extends ResultHandler{

    final OrderProductList list;
    ProductListCallback(OrderProductList list,Context context){
        super(context);
        this.list=list;
    }
    @Override
    protected void onSuccess(JsonElement msg) {
        JsonOrderProducts detail = (JsonOrderProducts) msg;
        if ("0".equals(detail.scode)) {
            // Assigned before setupViews is called, so that call runs with this reply's products
            // already stored.
            list.originalProducts = detail.products;
            list.setupViews();
        } else {
            LabelUtils
                    .makeLabelToast(
                            list,
                            StringResources.getStringByName(getContext(),
                                    detail.scode), Toast.LENGTH_SHORT)
                    .show();
            // The toast outlives the activity, so the message stays visible after the failed
            // screen closes.
            list.finish();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
