package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class DepartmentRefreshListener implements ManualListView.OnRefreshListener {
    final DepartmentNoticeFragment fragment;

    DepartmentRefreshListener(DepartmentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadAnnouncements();
        fragment.adapter.setState(2);
    }
}
