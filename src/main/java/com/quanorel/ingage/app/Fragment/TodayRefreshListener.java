/*
 * Pull-to-refresh handler for the Today view. It updates the view's date first, then resets the
 * fragment's tasks and runs them again.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.widget.ManualListView;

class TodayRefreshListener implements ManualListView.OnRefreshListener {
    final ViewToday today;
    final BaseFragment fragment;

    TodayRefreshListener(ViewToday today, BaseFragment fragment) {
        this.today = today;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        today.refreshDate();
        fragment.resetTasks();
        fragment.executeTasks();
    }
}
