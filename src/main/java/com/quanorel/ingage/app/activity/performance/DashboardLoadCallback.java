/*
 * Handles the dashboard request result. It stores the returned board on the shared
 * PerformanceDashboard, rebuilds titleList from its datas and sets the list adapter's state. When
 * loadCache is 0, it also starts DashboardCacheRunnable on a new thread to sync the recent list.
 * onErrorHandled leaves everything as it was.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonDashBoard;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DashboardLoadCallback extends ResultHandler {

    final PerformanceDashboard dashboard;

    /**
     * Only 0 starts the recent-list sync in onSuccess; any other value skips it.
     */
    final long loadCache;

    DashboardLoadCallback(PerformanceDashboard dashboard, Context context, long loadCache) {
        super(context);
        this.dashboard = dashboard;
        this.loadCache = loadCache;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        dashboard.dashBoard = (JsonDashBoard) element;
        dashboard.titleList.clear();
        if (dashboard.dashBoard.datas != null) {
            dashboard.titleList.addAll(dashboard.dashBoard.datas);
        }
        dashboard.allListAdapter.setState(2);
        dashboard.allListAdapter.notifyDataSetChanged();
        // State 2 is set first and replaced by 3 when the list ends up empty, which includes a
        // null datas.
        if (dashboard.titleList.isEmpty()) {
            dashboard.allListAdapter.setState(3);
        }
        if (loadCache == 0) {
            // The runnable reads dashboard.dashBoard when it runs on its own thread, not at this
            // moment.
            new Thread(new DashboardCacheRunnable(this)).start();
        }
    }

    @Override
    protected void onErrorHandled() {
        // do nothing
    }

}
