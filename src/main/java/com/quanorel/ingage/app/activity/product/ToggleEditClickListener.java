/*
 * Toggles the side menu of the ProductList's menuActivity on each click, showing it when hidden
 * and hiding it when shown; with no menuActivity the click is only traced.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleEditClickListener implements View.OnClickListener {
    final ProductList productList;
    ToggleEditClickListener(ProductList productList) {
        this.productList = productList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (productList.menuActivity != null) {
            if (!productList.menuActivity.isMenuShown()) {
                productList.menuActivity.showMenu();
            } else {
                productList.menuActivity.hideMenu();
            }
        }
    }
}
