package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

class TaskListRefreshListener2 implements ManualListView.OnRefreshListener {
    final TaskListNew taskList;

    TaskListRefreshListener2(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onRefresh() {
        // sortMode 0 makes TaskListLoadCallback2 replace the finished lists instead of appending
        // to them.
        taskList.finishedAdapter.sortMode = 0;
        taskList.finishedAdapter.setState(2);
        taskList.loadFinishedTasks();
    }
}
