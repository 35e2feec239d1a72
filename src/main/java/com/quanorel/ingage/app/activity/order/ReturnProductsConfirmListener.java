/*
 * Confirm button of ProductListForReturn. It returns the selected products under "list" with
 * RESULT_OK and closes the screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReturnProductsConfirmListener implements View.OnClickListener {

    final ProductListForReturn activity;

    ReturnProductsConfirmListener(ProductListForReturn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // ProductAddListener starts this screen with request code 41, so OrderReturnedCreate
        // receives this result under that code.
        intent.putExtra("list", activity.selectedProducts);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
