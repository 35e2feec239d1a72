/*
 * Opens the PrivateClouds activity from Login1 when its private cloud entry is tapped, after
 * reporting the click to the tracing library.
 */
package com.quanorel.ingage.app.activity.Home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.PrivateClouds;

class PrivateCloudClickListener implements android.view.View.OnClickListener {

    final Login1 login;

    PrivateCloudClickListener(Login1 login1) {
        login = login1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(login, PrivateClouds.class);
        login.startActivity(intent);
    }
}
