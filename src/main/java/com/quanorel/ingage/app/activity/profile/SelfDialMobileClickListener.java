/*
 * In the own-profile screen, reaches SelfProfile through the owning SelfProfileClickListener and
 * dials its mobile number, using that activity as context for IntentHelper.callNumber.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 自己资料页点击拨打个人电话的listener
 */
class SelfDialMobileClickListener implements View.OnClickListener {

    final SelfProfile.SelfProfileClickListener owner;

    SelfDialMobileClickListener(SelfProfile.SelfProfileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.callNumber(owner.selfProfile, owner.selfProfile.profile.getMobile());
    }
}
