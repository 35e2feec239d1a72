/*
 * Opens the CreateTask screen from TaskListNew when the create button is tapped and waits for its
 * result.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskListNewCreateClickListener implements View.OnClickListener {
    final TaskListNew taskList;

    TaskListNewCreateClickListener(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(taskList, CreateTask.class);
        // Request code 4 is the value TaskListNew receives back in its activity result callback.
        taskList.startActivityForResult(intent, 4);
    }
}
