package com.quanorel.ingage.app.activity.activityRecord;

import com.quanorel.ingage.core.widget.ManualListView;

class PullRefreshListener implements ManualListView.OnRefreshListener {
    final ActivityList activityList;

    PullRefreshListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override // com.quanorel.ingage.core.widget.ManualListView.OnRefreshListener
    public void onRefresh() {
        // With pageIndex reset to 0, FeedsCallback clears feedItems on success instead of
        // appending to them.
        this.activityList.pageIndex = 0;
        this.activityList.loadFeeds(false, false);
    }
}
