/*
 * Click handler that makes the account screen's buttons clickable again by calling
 * setButtonsClickable(true) after tracing the click.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ModifyAccountEnableListener implements View.OnClickListener {
    final ModifyAccount account;

    ModifyAccountEnableListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.setButtonsClickable(true);
    }
}
