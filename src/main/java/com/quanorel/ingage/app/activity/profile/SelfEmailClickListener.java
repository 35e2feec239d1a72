/*
 * When clicked, hands the own profile's email address to IntentHelper.shareText with the
 * message/rfc822 MIME type and empty other text arguments, using the SelfProfile activity from the
 * owning listener.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 自己资料页邮件联系的listener
 */
class SelfEmailClickListener implements View.OnClickListener {
    final SelfProfile.SelfProfileClickListener owner;

    SelfEmailClickListener(SelfProfile.SelfProfileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.shareText(owner.selfProfile, owner.selfProfile.profile.getEmail(), "",
                "", "message/rfc822");
    }
}
