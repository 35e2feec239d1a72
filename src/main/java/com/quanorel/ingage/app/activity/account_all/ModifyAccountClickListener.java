package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Sends the cancel action to ModifyAccount.handleCancel after recording the click event.
 */
class ModifyAccountClickListener implements View.OnClickListener {
    final ModifyAccount account;

    ModifyAccountClickListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.handleCancel();
    }
}
