/*
 * Loads the next SearchOnline page when the list comes to rest at its end, but only while the
 * adapter state is 0. onScroll records the end position, and onScrollStateChanged compares it with
 * the row count.
 */
package com.quanorel.ingage.app.activity.others;

import android.widget.AbsListView;

class SearchOnlineScrollListener implements AbsListView.OnScrollListener {

    final SearchOnline searchOnline;

    SearchOnlineScrollListener(SearchOnline mSearchOnline) {
        searchOnline = mSearchOnline;
    }

    private int lastVisibleIndex;// 最后可见条目

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (searchOnline.adapter.getState() == 0) {
            // 判断当前是最后可见条目，再判断只有在不滚动时候取加载更多
            if (lastVisibleIndex >= view.getCount() - 1
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                searchOnline.requestPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This is one past the last visible index: first 12 with 8 visible gives 20, and with 20
        // rows 20 >= 19, so an idle scroll calls requestPage.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }

}
