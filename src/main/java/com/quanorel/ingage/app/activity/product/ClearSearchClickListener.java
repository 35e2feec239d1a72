/*
 * Clears the ProductList search field by setting its text to the empty string; the click is first
 * reported to the instrumentation trace.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearSearchClickListener implements View.OnClickListener {
    final ProductList productList;
    ClearSearchClickListener(ProductList productList) {
        this.productList = productList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        productList.searchText.setText("");
    }
}
