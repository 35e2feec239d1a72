/*
 * Logs the event_home_win_opportunity analytics event, then opens WinOpportunityList through the
 * adapter's callback with request code 41. A result handler must match code 41 to recognize the
 * reply.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.WinOpportunityList;

class WinOpportunityClickListener implements OnClickListener
{
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    WinOpportunityClickListener(ScheduleTaskAdapter.ItemViewHolder holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(holder.outer.context, "event_home_win_opportunity");
        Intent intent = new Intent(holder.outer.context, WinOpportunityList.class);
        holder.outer.callback.startActivityForResult(intent, 41);
    }
}
