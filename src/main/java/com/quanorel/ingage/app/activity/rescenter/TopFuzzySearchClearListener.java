/*
 * Clear button listener for the top fuzzy search. It hides the clear view and empties the owning
 * screen's search text field.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TopFuzzySearchClearListener implements View.OnClickListener {
    final TopFuzzySearch search;

    TopFuzzySearchClearListener(TopFuzzySearch topfuzzysearch) {
        this.search = topfuzzysearch;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.search.clearView.setVisibility(View.GONE);
        this.search.searchText.setText("");
    }
}
