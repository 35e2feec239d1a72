/*
 * Click handler that passes the card's email address to IntentHelper.shareText, along with two
 * empty strings and the MIME type message/rfc822, the standard type for an email message.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class EmailClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.shareText(activity, activity.card.getEmail(), "", "", "message/rfc822");
    }

    EmailClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
