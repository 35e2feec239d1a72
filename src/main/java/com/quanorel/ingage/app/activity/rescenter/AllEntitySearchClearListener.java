/*
 * Clears the entity search when its clear button is clicked: the button is hidden first, then the
 * search field on the owning screen is emptied.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AllEntitySearchClearListener implements View.OnClickListener {
    final AllEntitySearch search;

    AllEntitySearchClearListener(AllEntitySearch allentitysearch) {
        this.search = allentitysearch;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.search.clearButton.setVisibility(View.GONE);
        this.search.searchEditText.setText("");
    }
}
