/*
 * Loads the next page of notices when scrolling stops with the list's final row on screen,
 * autoRefresh is set and the adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.notice;

import android.widget.AbsListView;


class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final NoticeFragment fragment;
    /**
     * Position just past the last visible row, e.g. first 10 plus 5 visible gives 15, which equals
     * getCount for a 15-row list.
     */
    int lastVisibleItem;

    LoadMoreScrollListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        // 当不滚动时
        if (fragment.autoRefresh && fragment.adapter.getState() == 0 && lastVisibleItem == view.getCount() && scrollState == SCROLL_STATE_IDLE) {

            // The last notice's id becomes noticeId for the next request; with no notices,
            // noticeId keeps its old value.
            if (!fragment.notices.isEmpty()) {
                fragment.noticeId = fragment.notices.get(fragment.notices.size() - 1).id;
            }
            fragment.loadNotices();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 计算最后可见条目的索引
        lastVisibleItem = firstVisibleItem + visibleItemCount;

    }
}
