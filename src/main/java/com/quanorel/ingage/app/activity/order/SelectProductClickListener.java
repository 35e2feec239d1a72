/*
 * Opens ProductListForSelect from the order product screen. It passes the product list endpoint as
 * a Url extra and the products already on the list; the selection returns to OrderProductList
 * under request code 41.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class SelectProductClickListener implements View.OnClickListener{
    final OrderProductList list;
    SelectProductClickListener(OrderProductList list){
        this.list=list;
    }
    /**
     * Select product listener
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(list, ProductListForSelect.class);
        intent.putExtra("opportunity_products", new Url(
                "/mobile/product/list.action"));
        intent.putExtra("list", list.products);
        list.startActivityForResult(intent,
                41);
    }
}
