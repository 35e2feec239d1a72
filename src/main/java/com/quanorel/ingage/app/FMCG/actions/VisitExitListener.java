/*
 * Handles a tap on a home item's exit action. It logs the event_home_exit analytics event, then
 * passes the bound title to the holder's quitTitle.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class VisitExitListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    VisitExitListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(adapter.adapter.context, "event_home_exit");
        adapter.quitTitle(title);
    }
}
