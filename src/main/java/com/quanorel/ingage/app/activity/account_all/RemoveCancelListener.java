/*
 * Cancel button of the remove-product dialog; it only reports the click, and the stored
 * RemoveProductListener is never used.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RemoveCancelListener implements View.OnClickListener{
    final RemoveProductListener removeProduct;

    RemoveCancelListener(RemoveProductListener removeProduct) {
        this.removeProduct = removeProduct;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
