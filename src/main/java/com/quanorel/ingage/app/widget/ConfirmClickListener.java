/*
 * Confirms a product chosen in the detail panel. A click hides the panel first and then, if a
 * product listener is registered, passes it the product captured at construction. With no
 * listener, the tap only hides the panel.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;

class ConfirmClickListener implements View.OnClickListener {
    final JsonProduct product;
    final BottomProductDetail detail;

    ConfirmClickListener(BottomProductDetail detail, JsonProduct product) {
        this.detail = detail;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.detail.setVisibility(View.INVISIBLE);
        if (this.detail.productListener != null) {
            this.detail.productListener.onProductSelected(this.product);
        }

    }
}
