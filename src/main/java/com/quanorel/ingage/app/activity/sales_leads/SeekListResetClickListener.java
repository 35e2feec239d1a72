package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Clears stored and in-memory history, then shows hot search in its place.
 */
class SeekListResetClickListener implements View.OnClickListener {

    final SeekList owner;

    SeekListResetClickListener(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.clearHistory();
        owner.resultAdapter.notifyDataSetChanged();
        owner.resultList.setVisibility(View.GONE);
        owner.historyHeader.setVisibility(View.GONE);
        owner.historyDivider.setVisibility(View.GONE);
        owner.historyContainer.setVisibility(View.GONE);

        owner.historyItems.clear();
        owner.historyPanel.setVisibility(View.GONE);
        // History rows are removed from historyLayout as well as from historyItems.
        owner.historyLayout.removeAllViews();

        owner.hotSearchTitle.setVisibility(View.VISIBLE);
        owner.hotSearchLayout.setVisibility(View.VISIBLE);
    }
}
