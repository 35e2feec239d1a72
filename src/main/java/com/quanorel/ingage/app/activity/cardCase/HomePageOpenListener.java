package com.quanorel.ingage.app.activity.cardCase;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class HomePageOpenListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String s;
        // An address such as httpex.com passes this test even though it has no colon; indexOf then
        // returns -1, colon becomes 0, and the string is opened unchanged.
        if(activity.card.getHomePage().toLowerCase().startsWith("http")) {
            // Only the scheme is lowercased ("HTTP://" opens nothing); path and query keep their case.
            int colon = activity.card.getHomePage().indexOf(':') + 1;
            s = activity.card.getHomePage().substring(0, colon).toLowerCase() + activity.card.getHomePage().substring(colon);
        } else
            s = "http://" + activity.card.getHomePage();
        IntentHelper.openUrl(activity, s);
    }

    HomePageOpenListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
