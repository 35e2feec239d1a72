package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedRefreshListener implements ManualListView.OnRefreshListener {
    final FeedLoadCallback parent;

    FeedRefreshListener(FeedLoadCallback cb) {
        this.parent = cb;
    }

    @Override
    public void onRefresh() {
        // Paging resets to the first page before reloading, with the network load type set here.
        parent.feedView.pageStart = 0;
        ViewFeed.saveLatestFeedTime();
        parent.feedView.pendingLoadType = 1;
        parent.feedView.loadFeeds(parent.context, parent.fragment, parent.feedView.pendingLoadType);
    }
}
