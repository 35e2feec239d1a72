package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class AtMeRefreshListener implements ManualListView.OnRefreshListener {
    final AtMeFragment fragment;

    AtMeRefreshListener(AtMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadAtList();
        fragment.adapter.setState(2);
    }
}
