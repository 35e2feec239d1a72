/*
 * Handles a page of terminals for an AccountFragment. It appends the terminals, with computed
 * distances, to titles, updates the map markers and sets the adapter's paging state.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class TerminalLoadCallback extends ResultHandler {
    final AccountFragment owner;
    final boolean refresh;

    TerminalLoadCallback(AccountFragment owner, Context context, boolean refresh) {
        super(context);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        owner.terminals = (JsonTerminals) jsonElement;
        // A refresh replaces the list; otherwise the page is appended.
        if (refresh) {
            owner.titles.clear();
        }
        owner.titles.addAll(owner.computeDistances(owner.terminals.terminals));
        owner.listView.onRefreshComplete();
        if (owner.titles.size() > 0) {
            owner.circumStoreMap.setTerminals(owner.terminals.terminals);
            owner.circumStoreMap.refreshMarkers();
        }

        // The threshold counts all rows held, not just this page. For example, 12 rows give state
        // 2, 0 rows give state 3, and 20 or more with a non-empty page give state 0.
        if (owner.terminals.getList() == null || owner.terminals.getList().isEmpty() || owner.titles.size() < 20) {
            if (owner.titles.isEmpty()) {
                owner.adapter.setState(3);
            } else {
                //End of list
                owner.adapter.setState(2);
            }
        } else {
            owner.adapter.setState(0);
        }
    }

    @Override
    protected void onErrorHandled() {
        // On error the adapter goes back to state 0.
        owner.adapter.setState(0);
    }
}
