/*
 * Opens ProductList in multi-select mode so that more products can be added to the opportunity
 * shown by ProductListWithCount. It passes the product list URL, the opportunity, its detail and
 * the name of the launching class, and starts the screen for a result with request code 33.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class EditMenuAddProductsClickListener implements View.OnClickListener {

    final EditMenuClickListener parentMenu;

    EditMenuAddProductsClickListener(EditMenuClickListener parentMenu) {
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
        // AddProductsCallback checks this name, so that ProductList only finishes and does not
        // open a second count list.
        intent.putExtra("from", parentMenu.productListWithCount.getClass().getName());
        parentMenu.productListWithCount.startActivityForResult(intent, 33);
    }
}
