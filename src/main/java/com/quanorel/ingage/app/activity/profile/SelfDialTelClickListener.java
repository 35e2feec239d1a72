/*
 * Dials the profile's tel number (getTel rather than getMobile) when clicked, with the owning
 * listener's SelfProfile activity as context, after reporting the click to NBS.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 自己资料页点击拨打公司电话的listener
 */
class SelfDialTelClickListener implements View.OnClickListener {

    final SelfProfile.SelfProfileClickListener owner;

    SelfDialTelClickListener(SelfProfile.SelfProfileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.callNumber(owner.selfProfile, owner.selfProfile.profile.getTel());
    }
}
