/*
 * Clears all search history on click and switches the seek list to its no-result state.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekListResetClickListener implements View.OnClickListener {

    final SeekList owner;

    SeekListResetClickListener(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The adapter is refreshed after clearHistory so the list reflects the change.
        owner.clearHistory();
        owner.adapter.notifyDataSetChanged();
        owner.seekListView.setVisibility(View.GONE);
        owner.historyTextView.setVisibility(View.GONE);
        owner.clearView.setVisibility(View.GONE);
        owner.keywordView.setVisibility(View.GONE);

        // Emptying historyList matters: the search watcher checks it when the box is empty and
        // would otherwise show the history panel again.
        owner.historyList.clear();
        owner.historyLayout.setVisibility(View.GONE);
        owner.historyItemsLayout.removeAllViews();

        owner.noResultLayout.setVisibility(View.VISIBLE);
        owner.noResultText.setVisibility(View.VISIBLE);
    }
}
