/*
 * Click handler for the cancel action of the account edit screen; after tracing the click it
 * leaves all handling to account.handleCancel.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ModifyAccountCancelClickListener implements View.OnClickListener {
    final ModifyAccount account;

    ModifyAccountCancelClickListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.handleCancel();
    }
}
