/*
 * Back button on the Login screen. After reporting the click to NBSEventTrace it calls
 * goToLoginHome, and it keeps no state but the Login reference.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginBackClickListener implements View.OnClickListener {
    final Login login;

    LoginBackClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        login.goToLoginHome();
    }
}
