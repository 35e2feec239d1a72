package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class FinishDialogRecordListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    FinishDialogRecordListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Loads activity types for the bound title; MemoActionListener does exactly the same on
        // click.
        adapter.loadActivityTypes(title);
    }
}
