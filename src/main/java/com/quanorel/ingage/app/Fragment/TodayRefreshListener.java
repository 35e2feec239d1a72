package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.widget.ManualListView;

class TodayRefreshListener implements ManualListView.OnRefreshListener {
    final ViewToday today;
    final BaseFragment listener;

    TodayRefreshListener(ViewToday today, BaseFragment listener) {
        this.today = today;
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // The date is refreshed before the fragment's tasks are reset and run again.
        today.refreshDate();
        listener.resetTasks();
        listener.executeTasks();
    }
}
