/*
 * Click listener for the Login screen that reports the click to NBSEventTrace and opens the
 * SavePrivateCloud screen as a plain activity, with no result requested.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PrivateCloudClickListener implements View.OnClickListener {
    final Login login;

    PrivateCloudClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(login, SavePrivateCloud.class);
        login.startActivity(intent);
    }
}
