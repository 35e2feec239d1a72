/*
 * Replaces the finished-task lists of TaskScheduleList with a new response and reapplies the
 * search. On an ok result finishedFilteredItems receives every finished task. After that, on any
 * success, finishedAllItems is rebuilt from finishedFilteredItems and keeps only the tasks whose
 * owner name plus task name match the search text. Unlike TaskListNewFinishedLoadCallback, it
 * replaces rather than appends and ends in state 2 whatever the paging.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskSchedules;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.List;

class TaskScheduleLoadCallback extends ResultHandler {
    final TaskScheduleList scheduleList;

    TaskScheduleLoadCallback(TaskScheduleList list, Context context) {
        super(context);
        this.scheduleList = list;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        ((ManualListView) scheduleList.finishedList.getListView()).onRefreshComplete();
        scheduleList.finishedAdapter.setState(2);
        JsonTaskSchedules taskDetail = (JsonTaskSchedules) element;
        if(taskDetail.isResultOk()){
            List<JsonTask> taskList = taskDetail.getFinishList();

            // Both lists are cleared on every ok result, whatever sortMode holds.
            scheduleList.finishedFilteredItems.clear();
            scheduleList.finishedAllItems.clear();

            scheduleList.finishedFilteredItems.addAll(taskList);
            scheduleList.finishedAllItems.addAll(taskList);

            scheduleList.finishedAdapter.notifyDataSetChanged();
        }

        // This runs even when the result isn't ok, so the last loaded tasks are filtered again
        // with the current search text.
        scheduleList.finishedAllItems.clear();
        scheduleList.finishedAllItems.addAll(scheduleList.finishedFilteredItems);
        for (int i = 0; i < scheduleList.finishedAllItems.size(); i++) {
            JsonTask task = (JsonTask) scheduleList.finishedAllItems.get(i);
            String owner = task.owner == null ? "" : task.owner.name;
            String taskName = owner + task.getName();
            boolean matched = PinyinUtil.matchesKeyword(taskName, scheduleList.searchText.getText().toString());
            if (!matched) {
                scheduleList.finishedAllItems.remove(i);
                // After a removal the next task shifts into index i, and i-- makes the loop check
                // it.
                i--;
            }
        }
        // State 2 is set again after filtering, so no path in this method leaves the adapter in
        // state 0.
        scheduleList.finishedAdapter.setState(2);
        scheduleList.finishedAdapter.checkEmpty();
    }

    @Override
    protected void onErrorHandled() {
        // A handled error sets state 4, lowers sortMode by one and ends the refresh indicator, and
        // the lists are kept.
        scheduleList.finishedAdapter.setState(4);
        scheduleList.finishedAdapter.sortMode--;
        ((ManualListView) scheduleList.finishedList.getListView()).onRefreshComplete();
    }
}
