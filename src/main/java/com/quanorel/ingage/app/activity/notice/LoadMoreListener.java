/*
 * Refresh handler for NoticeFragment. It starts a notice load and then immediately sets the
 * adapter to state 2.
 */
package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class LoadMoreListener implements ManualListView.OnRefreshListener {
    final NoticeFragment fragment;

    LoadMoreListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadNotices();
        fragment.adapter.setState(2);
    }
}
