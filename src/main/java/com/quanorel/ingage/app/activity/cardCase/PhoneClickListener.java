/*
 * Click handler that dials the card's tel value through IntentHelper.callNumber; the number is
 * read from the card at click time rather than stored in this object.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class PhoneClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.callNumber(activity, activity.card.getTel());
    }

    PhoneClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
