/*
 * Captures a view holder and one title when built; a click is traced through the NBS tracer, then
 * reaches the adapter through the holder.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * Passes the row's title to the adapter's acceptTitle.
 */
class AcceptTitleClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonElementTitle title;

    AcceptTitleClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonElementTitle jsonElementTitle) {
        this.outer = itemViewHolder;
        this.title = jsonElementTitle;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // The holder's adapter field must already be set by the time a click arrives.
        this.outer.adapter.acceptTitle(this.title);
    }
}
