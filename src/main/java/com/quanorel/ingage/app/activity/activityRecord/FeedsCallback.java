/*
 * Applies one page of activity feeds to ActivityList. A failed result shows a toast looked up from
 * the reply's scode and leaves the items alone. A good result replaces the items when pageIndex is
 * 0 and appends them otherwise, then advances pageIndex and sets the footer state.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedsCallback extends ResultHandler {
    final ActivityList activityList;

    FeedsCallback(ActivityList activityList, Context context) {
        super(context);
        this.activityList = activityList;
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void onSuccess(JsonElement jsonElement) {
        JsonFeeds jsonFeeds = (JsonFeeds) jsonElement;
        // Refresh completion is signalled before the result check, so the pull indicator stops on
        // a failed reply too.
        this.activityList.listView.onRefreshComplete();
        if (!jsonFeeds.isResultOk()) {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), jsonFeeds.scode), 0).show();
            return;
        }
        if (this.activityList.pageIndex == 0) {
            this.activityList.feedItems.clear();
        }
        this.activityList.pageIndex++;
        this.activityList.feedItems.addAll(jsonFeeds.feedItems);
        // Footer states: 0 while more pages exist, which ScrollListener requires before it loads
        // the next page; 3 when there are no items at all; 2 when the last page has arrived.
        if (jsonFeeds.hasMore) {
            this.activityList.listAdapter.setState(0);
        } else if (this.activityList.feedItems.isEmpty()) {
            this.activityList.listAdapter.setState(3);
        } else {
            this.activityList.listAdapter.setState(2);
        }
        this.activityList.listAdapter.notifyDataSetChanged();
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void onErrorHandled() {
    }
}
