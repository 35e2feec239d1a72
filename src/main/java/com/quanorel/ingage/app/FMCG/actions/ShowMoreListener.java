/*
 * Expands a home item's extra actions. It sets the title's showMore flag and rebuilds the
 * more-action area with addActionItems, using the holder's stored labels, icons and listeners.
 * ShowLessListener reverses this by clearing the flag.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ShowMoreListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    ShowMoreListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        title.showMore = true;
        adapter.adapter.addActionItems(adapter.moreActionArea, title, adapter.actionLabels, adapter.actionIcons, adapter.actionListeners);
    }
}
