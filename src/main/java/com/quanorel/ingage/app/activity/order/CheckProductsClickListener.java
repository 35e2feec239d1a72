/*
 * Confirm button of ProductListForSelect. It hands the current selection back to the calling
 * screen with RESULT_OK and closes the picker.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckProductsClickListener implements View.OnClickListener {

    final ProductListForSelect activity;

    CheckProductsClickListener(ProductListForSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // The caller reads the selection under the extra key "list". setResult has to run before
        // finish, or the result is not delivered.
        intent.putExtra("list", activity.selectedProducts);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
