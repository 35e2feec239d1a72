/*
 * Click handler that opens a Baidu mobile web search for the card's company name. Uri.encode
 * escapes the name, so spaces and reserved characters cannot break the query string.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class SearchCompanyClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.openUrl(activity, "http://www.baidu.com/mobile/s?wd=" + android.net.Uri.encode(activity.card.getCompany()));
    }

    SearchCompanyClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
