/*
 * Applies one filter result on the UI thread. It replaces the adapter items, then sets the clear
 * button and the footer's input hint, no-result text and online-search entry based on whether a
 * keyword was given and whether anything matched.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.text.TextUtils;

import android.view.View;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class ResourceListFilterUiUpdater implements Runnable {
    final ResourceListFilterTask filterTask;
    final ArrayList matches;

    ResourceListFilterUiUpdater(ResourceListFilterTask resourcelistfiltertask, ArrayList arraylist) {
        this.filterTask = resourcelistfiltertask;
        this.matches = arraylist;
    }

    @Override
    public void run() {
        this.filterTask.resourceList.adapter.setItems(this.matches);
        this.filterTask.resourceList.adapter.notifyDataSetChanged();
        // With no keyword the full list is back. The clear button and all three footer views are
        // hidden, and the adapter's own empty check decides what shows.
        if (TextUtils.isEmpty(this.filterTask.keyword)) {
            this.filterTask.resourceList.findViewById(R.id.clear).setVisibility(View.GONE);
            this.filterTask.resourceList.adapter.setState(3);
            this.filterTask.resourceList.footerView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
            this.filterTask.resourceList.footerView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
            this.filterTask.resourceList.footerView.findViewById(R.id.search_on_line).setVisibility(View.GONE);
            this.filterTask.resourceList.adapter.checkEmpty();
        } else {
            // When a keyword search finds the adapter in state 0, it moves the adapter to state 2
            // and clears hasMore. This stops ResourceListScrollListener from loading further pages
            // while filtered results are shown.
            if (this.filterTask.resourceList.adapter.getState() == 0) {
                this.filterTask.resourceList.adapter.setState(2);
                this.filterTask.resourceList.hasMore = false;
            }
            this.filterTask.resourceList.findViewById(R.id.clear).setVisibility(View.VISIBLE);
            // For example, a keyword with zero matches shows both the no-result text and the input
            // hint, while one or more matches hides both.
            if (this.filterTask.resourceList.adapter.getDataCount() <= 0) {
                this.filterTask.resourceList.footerView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
                this.filterTask.resourceList.footerView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
            } else {
                this.filterTask.resourceList.footerView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
                this.filterTask.resourceList.footerView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
            }
            // The online-search entry is offered only when the screen was opened without a
            // non-empty "groupId" extra.
            boolean subFolder = this.filterTask.resourceList.getIntent() != null && !TextUtils.isEmpty(this.filterTask.resourceList.getIntent().getStringExtra("groupId"));
            if (subFolder) {
                this.filterTask.resourceList.footerView.findViewById(R.id.search_on_line).setVisibility(View.GONE);
            } else {
                this.filterTask.resourceList.footerView.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
            }
            this.filterTask.resourceList.adapter.setState(2);
        }
        // Whichever branch ran, the adapter ends in state 3.
        this.filterTask.resourceList.adapter.setState(3);
    }
}
