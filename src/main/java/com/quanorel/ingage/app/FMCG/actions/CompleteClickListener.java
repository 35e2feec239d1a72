/*
 * Click handler for an item's complete button: it reports the click to the monitoring agent,
 * records the event_home_complete analytics event, and then asks the item holder to finish its
 * title.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class CompleteClickListener implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonElementTitle title;

    CompleteClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonElementTitle jsonElementTitle) {
        this.outer = itemViewHolder;
        this.title = jsonElementTitle;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.adapter.context, "event_home_complete");
        this.outer.finishTitle(this.title);
    }
}
