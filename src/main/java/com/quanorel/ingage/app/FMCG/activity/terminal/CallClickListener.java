/*
 * Click handler that logs an analytics event and then starts a call to the phone number captured
 * at construction, using TerMinalMain as the context.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class CallClickListener
implements android.view.View.OnClickListener
{

public void onClick(View view)
{
    NBSEventTrace.onClickEvent(view);
    AnalyticsEvents.trackEvent(outer, "event_account_main_top_call");
    IntentHelper.callNumber(outer, phone);
}

CallClickListener(TerMinalMain terminalmain, String s)
{
    super();
    outer = terminalmain;
    phone = s;
}

final TerMinalMain outer;
final String phone;
}
