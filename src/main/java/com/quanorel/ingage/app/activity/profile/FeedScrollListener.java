package com.quanorel.ingage.app.activity.profile;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * 滑动callback，用于检测滑到底时重载feed
 */
class FeedScrollListener implements ManualListView.OnScrollListener {

    final ProfileFeed feed;
    private int lastVisibleIndex;

    FeedScrollListener(ProfileFeed feed) {
        this.feed = feed;
    }

    /**
     * Callback method to be invoked when the scroll state changes.
     *
     * @param view        The view whose scroll state is being reported.
     * @param scrollState The current scroll state.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling stops with the last row on screen; the feed's onItemClick
        // is reused as the load-more trigger, with null views and the count as position.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                lastVisibleIndex == view.getCount()) {
            feed.onItemClick(null, null, lastVisibleIndex, 0);
        }
    }

    /**
     * Callback method to be invoked when the list has been scrolled.
     *
     * @param view             The view whose scroll state is being reported.
     * @param firstVisibleItem The index of the first visible item.
     * @param visibleItemCount The number of visible items.
     * @param totalItemCount   The number of items in the list adaptor.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // One past the last visible position, e.g. first 5 with 8 visible gives 13.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
