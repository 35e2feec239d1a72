/*
 * Pull-to-refresh handler for the others list. It sets the others adapter to state 2 and then
 * reloads whichever tab is current.
 */
package com.quanorel.ingage.app.activity.approval;

import com.quanorel.ingage.core.widget.ManualListView;

class ApprovalListOthersRefreshListener implements ManualListView.OnRefreshListener {
    final ApprovalList list;

    ApprovalListOthersRefreshListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onRefresh() {
        list.othersAdapter.setState(2);
        list.refreshCurrentTab();
    }
}
