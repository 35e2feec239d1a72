package com.quanorel.ingage.app.activity.notice;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class AtMeLoadMoreScrollListener implements ManualListView.OnScrollListener {
    private int lastVisibleIndex;
    final AtMeFragment fragment;

    AtMeLoadMoreScrollListener(AtMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((fragment.adapter.getState() == 0) && (lastVisibleIndex == view.getCount())) {
            fragment.loadAtList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
