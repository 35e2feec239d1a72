/*
 * Switches TaskListNew between the by-me and me-in to-do views by setting tabIndex to 0 or 1, then
 * reloads the to-do tasks.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class TaskListTabClickListener implements View.OnClickListener {
    final TaskListNew taskList;

    TaskListTabClickListener(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.button_by_me:
                taskList.tabIndex = 0;
                break;
            case R.id.button_me_in:
                taskList.tabIndex = 1;
                break;
            default:
                break;
        }
        taskList.loadTodoTasks((Long) null);
    }
}
