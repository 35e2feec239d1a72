/*
 * Opens ProductList in multi-select mode from the one button of the menu shown when
 * ProductListWithCount has no products. It sends the same extras and request code 33 as
 * EditMenuAddProductsClickListener, so the result returns to ProductListWithCount the same way.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class EmptyMenuAddProductsClickListener implements View.OnClickListener {

    final EditMenuClickListener parentMenu;

    EmptyMenuAddProductsClickListener(EditMenuClickListener parentMenu) {
        this.parentMenu = parentMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(parentMenu.productListWithCount, ProductList.class);
        Url url = new Url("/mobile/product/list.action");
        url.putLong("opportunityId",
                parentMenu.productListWithCount.opportunity.id);
        intent.putExtra("opportunity_products", url);
        intent.putExtra("choose_many", true);
        intent.putExtra("object", parentMenu.productListWithCount.opportunity);
        intent.putExtra("detail", parentMenu.productListWithCount.opportunityDetail);
        // Lets AddProductsCallback see that the launch came from a count list and only finish
        // after a successful add.
        intent.putExtra("from", parentMenu.productListWithCount.getClass().getName());
        parentMenu.productListWithCount.startActivityForResult(intent,
                33);
    }
}
