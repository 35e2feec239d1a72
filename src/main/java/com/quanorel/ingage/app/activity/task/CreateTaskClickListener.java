/*
 * Opens the CreateTask activity from a TaskGroupList, passing the list's belongId and objectId as
 * strings. It waits for the result under request code 4, which returns to TaskGroupList's own
 * onActivityResult.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateTaskClickListener implements View.OnClickListener {

    final TaskGroupList taskGroupList;


    CreateTaskClickListener(TaskGroupList taskGroupList) {
        this.taskGroupList = taskGroupList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(taskGroupList, CreateTask.class);
        intent.putExtra("belongId", String.valueOf(taskGroupList.belongId));
        intent.putExtra("objectId", String.valueOf(taskGroupList.objectId));
        taskGroupList.startActivityForResult(intent, 4);
    }
}
