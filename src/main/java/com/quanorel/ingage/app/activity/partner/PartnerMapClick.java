/*
 * Opens a web map search for the partner's address through IntentHelper, after tracing the click
 * and logging an analytics event.
 */
package com.quanorel.ingage.app.activity.partner;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class PartnerMapClick implements View.OnClickListener
{
    final PartnerMain main;
    /**
     * Raw address text, encoded only at click time. For example, "A & B" becomes "A%20%26%20B" in
     * the URL.
     */
    final String address;

    PartnerMapClick(PartnerMain main, String address)
    {
        this.main = main;
        this.address = address;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(main, "event_account_main_top_sign");
        // The address is percent-encoded and appended after a query prefix that is already percent-encoded.
        IntentHelper.openUrl(main, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(address));
    }
}
