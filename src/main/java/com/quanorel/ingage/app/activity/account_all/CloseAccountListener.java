/*
 * Finishes ModifyAccount directly, without setting a result or calling submitForm.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseAccountListener implements View.OnClickListener {
    final ModifyAccount account;

    CloseAccountListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.finish();
    }
}
