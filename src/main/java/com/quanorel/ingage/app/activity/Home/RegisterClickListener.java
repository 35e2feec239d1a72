/*
 * Opens a fixed registration web address through IntentHelper when Login1's register entry is
 * tapped, after reporting the click to the tracing library.
 */
package com.quanorel.ingage.app.activity.Home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class RegisterClickListener implements android.view.View.OnClickListener {

    final Login1 login;

    RegisterClickListener(Login1 login1) {
        login = login1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.openUrl(login, "https://crm.vendor.example/global/to-register.action");
    }
}
