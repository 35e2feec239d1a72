package com.quanorel.ingage.app.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class TaskListSearchWatcher implements TextWatcher {
    final TaskListNew taskList;

    TaskListSearchWatcher(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // searchKeyword is read from the search field's text, not from s.
        taskList.searchKeyword = "";
        taskList.searchKeyword = (taskList.searchText.getText().toString());
        ArrayList<JsonElement> todo = TaskListNew.filterTasks(taskList.tabIndex, taskList.todoFilteredItems, taskList.taskData.getTotal(), taskList.searchText, taskList.getTaskTypes());
        ArrayList finished = new ArrayList();
        finished.addAll(taskList.finishedFilteredItems);
        for (int i = 0; i < finished.size(); i++) {
            JsonTask task = (JsonTask) finished.get(i);
            String owner = task.owner == null ? "" : task.owner.name;
            String taskName = owner + task.getName();
            boolean matched = PinyinUtil.matchesKeyword(taskName, s.toString());
            if (!matched) {
                // i-- makes the loop check the next task, which has shifted into index i.
                finished.remove(i);
                i--;
            }
        }
        taskList.todoItems.clear();
        taskList.todoItems.addAll(todo);
        taskList.todoAdapter.notifyDataSetChanged();
        // An empty to-do result sets state 3, and a non-empty one leaves the state as it was.
        if (taskList.todoItems.size() == 0) {
            taskList.todoAdapter.setState(3);
        }
        taskList.finishedItems.clear();
        taskList.finishedItems.addAll(finished);
        // Same rule as in TaskListNewFinishedLoadCallback: any search text stops paging, otherwise
        // isLoaded chooses between state 0 and state 2.
        if (!TextUtils.isEmpty(s)) {
            taskList.finishedAdapter.setState(2);
        } else if (taskList.isLoaded) {
            taskList.finishedAdapter.setState(0);
        } else {
            taskList.finishedAdapter.setState(2);
        }
        taskList.finishedAdapter.notifyDataSetChanged();
    }
}
