/*
 * On click, starts an SMS with an empty body to the own profile's mobile number through
 * IntentHelper.sendSms, using the SelfProfile activity as context.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 自己资料页短信联系的listener
 */
class SelfSmsMobileClickListener implements View.OnClickListener {

    final SelfProfile.SelfProfileClickListener owner;

    SelfSmsMobileClickListener(SelfProfile.SelfProfileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.sendSms(owner.selfProfile, owner.selfProfile.profile.getMobile(), "");
    }
}
