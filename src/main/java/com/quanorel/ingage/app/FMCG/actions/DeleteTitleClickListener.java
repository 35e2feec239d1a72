/*
 * Forwards a tap on a home item's delete action to the view holder's deleteTitle for the bound
 * title, after the click is recorded with the tracing agent.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class DeleteTitleClickListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    DeleteTitleClickListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.deleteTitle(title);
    }
}
