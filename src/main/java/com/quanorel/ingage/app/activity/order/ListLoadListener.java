/*
 * Pull-to-refresh handler for the returned orders list. It reloads through loadPage(1, true).
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.core.widget.ManualListView;

class ListLoadListener implements ManualListView.OnRefreshListener {
    final OrderReturnedList activity;

    ListLoadListener(OrderReturnedList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(1, true);
    }
}
