/*
 * Confirm button of the remove-product dialog, reaching DetailInfomations through the
 * RemoveProductListener it was given.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;

class RemoveConfirmListener implements View.OnClickListener {
    final RemoveProductListener removeProduct;

    RemoveConfirmListener(RemoveProductListener removeProduct) {
        this.removeProduct = removeProduct;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The activity's detail is cast to JsonProductDetail, so this applies only when that
        // detail is a product. Its opportunityProductId is passed to removeProductFromOpp.
        removeProduct.activity.removeProductFromOpp(((JsonProductDetail) removeProduct.activity.detail).opportunityProductId);
    }
}
