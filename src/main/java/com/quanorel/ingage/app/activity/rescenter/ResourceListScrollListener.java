/*
 * Loads the next page of the resource list when scrolling comes to rest at the end of the list.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class ResourceListScrollListener implements AbsListView.OnScrollListener {
    final ResourceList resourceList;
    /**
     * One past the index of the last visible row, refreshed on every scroll callback.
     */
    private int lastVisibleEnd;

    ResourceListScrollListener(ResourceList resourcelist) {
        this.resourceList = resourcelist;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, with 20 rows, first visible 15 and 5 visible, the value is 20, which is at
        // least 19. An idle stop then loads more, but only while hasMore is true and the adapter
        // is not in state 1.
        if (this.resourceList.hasMore && this.resourceList.adapter.getState() != 1 && this.lastVisibleEnd >= view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
            this.resourceList.onFolderChanged(false, -1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleEnd = (visibleItemCount + firstVisibleItem) - 0;
    }
}
