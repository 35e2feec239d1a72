package com.quanorel.ingage.app.activity.notice;

import android.widget.AbsListView;

class DepartmentScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleIndex;
    final DepartmentNoticeFragment fragment;

    DepartmentScrollListener(DepartmentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (fragment.hasMore && (fragment.adapter.getState() == 0) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (lastVisibleIndex == view.getCount()) {
                fragment.loadAnnouncements();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
