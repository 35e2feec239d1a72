/*
 * Merges a page of finished tasks into TaskListNew and then reapplies the search text. On an ok
 * result, sortMode 0 or 1 replaces the stored lists, while higher values append to them.
 * finishedFilteredItems keeps every loaded task, and finishedItems is rebuilt from it holding only
 * the tasks that match the search. The adapter state set at the end decides whether
 * TaskListNewScrollListener may load another page.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTasks;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.List;

class TaskListNewFinishedLoadCallback extends ResultHandler {
    final TaskListNew taskList;

    TaskListNewFinishedLoadCallback(TaskListNew taskListNew, Context context) {
        super(context);
        this.taskList = taskListNew;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        ((ManualListView) taskList.finishedList.getListView()).onRefreshComplete();
        taskList.finishedAdapter.setState(2);
        JsonTasks tasks = (JsonTasks) element;
        if (tasks.isResultOk()) {
            List<JsonTask> list = tasks.getFinishList();
            if (taskList.finishedAdapter.sortMode <= 1) {
                taskList.finishedFilteredItems.clear();
                taskList.finishedItems.clear();
            }
            taskList.finishedFilteredItems.addAll(list);
            taskList.finishedItems.addAll(list);
            // isLoaded mirrors hasMoreFinishedTasks, so true means more pages are left; it is read
            // again below and by TaskListSearchWatcher.
            taskList.isLoaded = tasks.hasMoreFinishedTasks;
            if (tasks.hasMoreFinishedTasks) {
                taskList.finishedAdapter.setState(0);
            }
            taskList.finishedAdapter.notifyDataSetChanged();
        }
        // This runs even when the result isn't ok, so the view is filtered again from the tasks
        // already held.
        taskList.finishedItems.clear();
        taskList.finishedItems.addAll(taskList.finishedFilteredItems);
        for (int i = 0; i < taskList.finishedItems.size(); i++) {
            JsonTask task = (JsonTask) taskList.finishedItems.get(i);
            String owner = task.owner == null ? "" : task.owner.name;
            // The owner's name is placed before the task name, so a search can match either one; a
            // task with no owner adds nothing in front.
            String taskName = owner + task.getName();
            boolean matched = PinyinUtil.matchesKeyword(taskName, taskList.searchText.getText().toString());
            if (!matched) {
                // After a removal the next task shifts into index i, so i-- makes the loop check
                // it: removing index 2 of 5 leaves 4 items, and the loop checks the new index 2.
                taskList.finishedItems.remove(i);
                i--;
            }
        }
        // Text present keeps state 2, which stops TaskListNewScrollListener from loading more pages.
        if (!TextUtils.isEmpty(taskList.searchText.getText())) {
            taskList.finishedAdapter.setState(2);
        } else if (taskList.isLoaded) {
            // With no search text and more pages left the state is 0, the only state in which
            // scrolling to the end loads more.
            taskList.finishedAdapter.setState(0);
        } else {
            taskList.finishedAdapter.setState(2);
        }
        taskList.finishedAdapter.checkEmpty();
    }

    @Override
    protected void onErrorHandled() {
        // A handled error sets state 4, lowers sortMode by one and ends the refresh indicator, and
        // the lists are left as they were.
        taskList.finishedAdapter.setState(4);
        taskList.finishedAdapter.sortMode--;
        ((ManualListView) taskList.finishedList.getListView()).onRefreshComplete();
    }
}
