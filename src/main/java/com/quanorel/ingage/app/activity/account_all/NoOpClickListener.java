/*
 * Click handler for ModifyAccount views that only reports the click to the tracing hook; the
 * stored account is never read.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final ModifyAccount account;

    NoOpClickListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
