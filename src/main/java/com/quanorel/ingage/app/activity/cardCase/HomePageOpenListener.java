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
        if(activity.card.getHomePage().toLowerCase().startsWith("http"))
            s = activity.card.getHomePage().toLowerCase();
        else
            s = "http://" + activity.card.getHomePage();
        IntentHelper.openUrl(activity, s);
    }

    HomePageOpenListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
