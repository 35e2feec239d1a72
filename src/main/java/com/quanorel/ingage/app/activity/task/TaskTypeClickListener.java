/*
 * Click handler that reads the JsonTaskType stored as the tag of cursorList.titleView. It then
 * switches the list's schedule adapter between showing every task and showing only tasks of that
 * type.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;

class TaskTypeClickListener implements View.OnClickListener {

    final TaskCursorList cursorList;

    TaskTypeClickListener(TaskCursorList cursorList) {
        this.cursorList = cursorList;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        TaskScheduleListAdapter adapter = (TaskScheduleListAdapter) cursorList
                .getAdapter();
        JsonTaskType taskMapper = (JsonTaskType) cursorList.titleView.getTag();
        // When isOpen is true the filter is dropped; otherwise only tasks matching taskMapper.type
        // are listed.
        if (taskMapper.isOpen) {
            adapter.showAllTasks();
        } else {
            adapter.filterByType(taskMapper.type);
        }
    }
}
