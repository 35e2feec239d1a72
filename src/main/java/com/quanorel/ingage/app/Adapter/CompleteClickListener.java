/*
 * Click handler for an item's complete action: it reports the click to the event trace, logs the
 * "event_home_complete" analytics event, then hands the item to its view holder's finishEvent.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class CompleteClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    CompleteClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, JsonElementTitle title) {
        this.outer = itemViewHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.outer.context, "event_home_complete");
        // The work is done by the holder; this listener only carries the item.
        this.outer.finishEvent(this.title);
    }
}
