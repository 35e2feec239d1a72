/*
 * Opens ProductListForReturn with request code 41 to pick products for the return order. It passes
 * the product list URL, the products passed to the activity, and those already chosen.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class ProductAddListener implements View.OnClickListener {
    final OrderReturnedCreate activity;

    ProductAddListener(OrderReturnedCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, ProductListForReturn.class);
        // The picker reads the list URL from the extra "opportunity_products".
        intent.putExtra("opportunity_products", new Url("/mobile/product/list.action"));
        intent.putExtra("list", activity.passedProducts);
        // The current selection goes under "selected_list", next to the full passed list under
        // "list".
        intent.putExtra("selected_list",activity.products);
        activity.startActivityForResult(intent, 41);
    }
}
