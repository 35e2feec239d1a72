/*
 * Cancel button handler for the account version of the dialog that BackToSeaClickListener opens;
 * it only passes the click to NBSEventTrace and changes no state.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountBackToSeaCancelClickListener implements View.OnClickListener {
    AccountBackToSeaCancelClickListener(BackToSeaClickListener backtoseaclicklistener) {
        ownerBackToSeaClickListener = backtoseaclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }

    final BackToSeaClickListener ownerBackToSeaClickListener;
}
