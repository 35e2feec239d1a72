/*
 * Pull-to-refresh handler for the mine list. It sets the mine adapter to state 2 and then reloads
 * whichever tab is current.
 */
package com.quanorel.ingage.app.activity.approval;

import com.quanorel.ingage.core.widget.ManualListView;

class ApprovalListMineRefreshListener implements ManualListView.OnRefreshListener {
    final ApprovalList list;

    ApprovalListMineRefreshListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onRefresh() {
        list.mineAdapter.setState(2);
        list.refreshCurrentTab();
    }
}
