/*
 * Pull-to-refresh handler for the won-opportunity list. It reloads the list through
 * loadOpportunities, and WinOpportunityLoadCallback ends the refresh.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.widget.ManualListView;

class WinOpportunityRefreshListener implements ManualListView.OnRefreshListener {
    final WinOpportunityList list;

    WinOpportunityRefreshListener(WinOpportunityList list) {
        this.list = list;
    }

    @Override
    public void onRefresh() {
        list.loadOpportunities();
    }
}
