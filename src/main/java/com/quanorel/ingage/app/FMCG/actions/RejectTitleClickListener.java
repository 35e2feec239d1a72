/*
 * Routes a reject tap from a row holder to that holder's owning adapter, with the title captured
 * when the listener was built.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * This handler rejects: it passes the row's title to the adapter's rejectTitle.
 */
class RejectTitleClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonElementTitle title;

    RejectTitleClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonElementTitle jsonElementTitle) {
        this.outer = itemViewHolder;
        this.title = jsonElementTitle;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // rejectTitle is called on outer.adapter, the adapter behind the holder, and not on the
        // holder itself. The delete listeners call methods on the holder instead.
        this.outer.adapter.rejectTitle(this.title);
    }
}
