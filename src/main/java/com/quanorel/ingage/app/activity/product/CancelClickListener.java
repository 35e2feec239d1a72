/*
 * Closes the ProductList screen by calling finish() with no result set in this listener; the click
 * is first reported to the instrumentation trace.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final ProductList productList;
    CancelClickListener(ProductList productList) {
        this.productList = productList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        productList.finish();
    }
}
