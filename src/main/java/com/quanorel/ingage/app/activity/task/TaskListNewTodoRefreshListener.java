/*
 * Reloads the to-do tasks of TaskListNew when the list asks for a refresh, after setting the to-do
 * adapter to state 2.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

class TaskListNewTodoRefreshListener implements ManualListView.OnRefreshListener {
    final TaskListNew taskList;

    TaskListNewTodoRefreshListener(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onRefresh() {
        taskList.todoAdapter.setState(2);
        // The null is cast to Long to pick that overload of loadTodoTasks.
        taskList.loadTodoTasks((Long) null);
    }
}
