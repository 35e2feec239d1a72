/*
 * Click handler for an AccountMain screen: it hides the activity's bottom dialog and calls its
 * requestOrderTypes, keeping only the activity reference as its state.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RequestOrderTypesClickListener implements View.OnClickListener {

    final AccountMain account;

    RequestOrderTypesClickListener(AccountMain account) {

        this.account = account;
    }

    /**
     * Closes the more menu first, then requests the order types.
     */
    @Override
    public void onClick(View v) {
        // Each tap is traced before the dialog or the request is touched.
        NBSEventTrace.onClickEvent(v);
        account.bottomDialog.hide();
        account.requestOrderTypes();
    }
}
