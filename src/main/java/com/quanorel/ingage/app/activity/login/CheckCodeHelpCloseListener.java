/*
 * Click handler that reports the click to the NBSEventTrace instrumentation and then finishes the
 * CheckCodeHelp screen it was built with.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckCodeHelpCloseListener implements View.OnClickListener {
    final CheckCodeHelp helper;

    CheckCodeHelpCloseListener(CheckCodeHelp helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        helper.finish();
    }
}
