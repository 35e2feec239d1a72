/*
 * Pages and swipe-updates a VisitProductFragment's inventory list. onScroll records the visible
 * window, and onScrollStateChanged loads the next page when scrolling stops at the bottom.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.widget.AbsListView;

import com.quanorel.ingage.core.util.DebugLog;

class ListScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleItem;
    final VisitProductFragment owner;

    ListScrollListener(VisitProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // lastVisibleItem equals getCount() only when the final row is on screen. State 0 follows
        // a full page.
        if (owner.inventoryAdapter.getState() == 0 && lastVisibleItem == view.getCount() && scrollState == SCROLL_STATE_IDLE) {
            owner.loadInventory(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.headerCount = firstVisibleItem;
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        DebugLog.logError("lastItem", lastVisibleItem + "*&*&" + firstVisibleItem + "*&*&*" + visibleItemCount);
        // Acts once per new last position, and only when firstVisibleItem > 0.
        if (owner.unusedIndex != lastVisibleItem) {
            owner.unusedIndex = lastVisibleItem;
            if (lastVisibleItem > visibleItemCount) {
                if (owner.inventoryAdapter != null && owner.editMode
                        && lastVisibleItem - owner.inventoryListView.getHeaderViewsCount() <= owner.inventoryAdapter.getDataCount()) {
                    // The child index is visibleItemCount - 1. For example, first 3 and visible 6
                    // give last 9 and child 5.
                    owner.updateSwipeState(owner.inventoryListView.getChildAt(lastVisibleItem - 1 - firstVisibleItem));
                }
            }
        }
    }

}
