/*
 * Click handler on the settings screen that opens the change-password screen, using the Setting
 * activity both as the intent's context and as the launcher.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.login.FengzhongChangePass;

class ChangePassClickListener implements View.OnClickListener {
    final Setting setting;

    ChangePassClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The explicit intent targets the change-password activity; no extras are passed, so that
        // screen starts with no state from settings.
        Intent intent = new Intent(this.setting, FengzhongChangePass.class);
        this.setting.startActivity(intent);
    }
}
