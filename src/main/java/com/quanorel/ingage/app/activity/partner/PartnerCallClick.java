/*
 * Handles a tap on the partner screen's call control. The click goes to NBSEventTrace, then an
 * analytics event is logged against PartnerMain, and only after that is the stored phone number
 * handed to IntentHelper to dial.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class PartnerCallClick implements View.OnClickListener
{
    final PartnerMain main;
    final String phone;

    PartnerCallClick(PartnerMain main, String phone)
    {
        this.main = main;
        this.phone = phone;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(main, "event_account_main_top_call");
        IntentHelper.callNumber(main, phone);
    }
}
