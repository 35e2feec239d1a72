/*
 * Click handler for an item's exit action: it reports the click to the event trace, logs
 * "event_home_exit", then calls the view holder's quitEvent with the item it was created for.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ExitClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    ExitClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, JsonElementTitle title) {
        this.outer = itemViewHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.outer.context, "event_home_exit");
        this.outer.quitEvent(this.title);
    }
}
