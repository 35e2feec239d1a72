/*
 * Keeps a reference to the screen and passes each refresh gesture straight to its loadNotices,
 * with no paging or state of its own.
 */
package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Pull-to-refresh listener that reloads SystemNotifications' notices.
 */
class AlertRetryListener implements ManualListView.OnRefreshListener {
    final SystemNotifications alert;

    AlertRetryListener(SystemNotifications alert) {
        this.alert = alert;
    }

    @Override
    public void onRefresh() {
        alert.loadNotices();
    }
}
