/*
 * Pull-to-refresh handler: reloads the list's current tab with request type 1, passing -1 and
 * true.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.core.widget.ManualListView;

class RefreshListener implements ManualListView.OnRefreshListener {
    final EntityList list;

    RefreshListener(EntityList list) {
        this.list = list;
    }

    @Override
    public void onRefresh() {
        list.loadPage(list.currentTab, 1, -1, true);
    }
}
