/*
 * Menu action from TerMinalMain's bottom dialog. It hides the dialog, logs an analytics event,
 * then toggles the follow state of the shown detail through toggleFollow.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class MoreCareClickListener
implements android.view.View.OnClickListener
{

public void onClick(View view)
{
    NBSEventTrace.onClickEvent(view);
    outer.bottomDialog.hide();
    AnalyticsEvents.trackEvent(outer, "event_account_more_care");
    outer.toggleFollow(outer.detail);
}

MoreCareClickListener(TerMinalMain terminalmain)
{
    super();
    outer = terminalmain;
}

final TerMinalMain outer;
}
