/*
 * Pull-to-refresh handler for the subordinates list. It sets the subordinates adapter to state 2
 * and then reloads whichever tab is current.
 */
package com.quanorel.ingage.app.activity.approval;

import com.quanorel.ingage.core.widget.ManualListView;

class ApprovalListSubordinatesRefreshListener implements ManualListView.OnRefreshListener {
    final ApprovalList list;

    ApprovalListSubordinatesRefreshListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onRefresh() {
        list.subordinatesAdapter.setState(2);
        list.refreshCurrentTab();
    }
}
