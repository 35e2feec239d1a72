package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

class TaskListNewFinishedRefreshListener implements ManualListView.OnRefreshListener {
    final TaskListNew taskList;

    TaskListNewFinishedRefreshListener(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onRefresh() {
        // sortMode 0 makes TaskListNewFinishedLoadCallback replace the finished lists instead of appending
        // to them.
        taskList.finishedAdapter.sortMode = 0;
        taskList.finishedAdapter.setState(2);
        taskList.loadFinishedTasks();
    }
}
