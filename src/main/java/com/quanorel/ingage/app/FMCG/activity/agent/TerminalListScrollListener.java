/*
 * Loads the next page of terminals when scrolling stops with the last row shown and the adapter
 * state is 0. onScroll records the index just past the last visible row, and onScrollStateChanged
 * compares it with the item count.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.widget.AbsListView;

class TerminalListScrollListener implements AbsListView.OnScrollListener {
    TerminalListScrollListener(ObjectInAgentTerminalList objectInAgentTerminalList) {
        this.list = objectInAgentTerminalList;
    }

    final ObjectInAgentTerminalList list;
    private int lastVisibleItem;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动且已到底部时加载下一页
        if (list.adapter.getState() == 0 && lastVisibleItem == view.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            list.loadChildTerminals(false);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First visible 10 with 8 rows visible gives 18, which equals the count of an 18-row list,
        // so that list is at its end.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
    }
}
