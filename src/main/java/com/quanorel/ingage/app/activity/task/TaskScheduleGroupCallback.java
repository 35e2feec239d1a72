/*
 * Turns a schedule response into a grouped list. Each non-empty bucket of tasks (out of date, to
 * accept, rejected, today, tomorrow, future) is written into dataList as a JsonTaskType header
 * followed by its tasks, in that fixed order, with header types 0 to 5. The headers are also kept
 * in TaskScheduleList.taskTypes, and the response is stored in schedules. resultList is then
 * rebuilt by TaskScheduleList.filterItems from dataList using the adapter's filter type, the
 * response total, the search text and the task types, and the adapter is refreshed. The list view,
 * adapter and both lists are whatever the caller passes in.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskSchedules;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

class TaskScheduleGroupCallback extends ResultHandler {
    final TaskScheduleList scheduleList;
    final CursorList listView;
    final TaskScheduleListAdapter adapter;
    /**
     * dataList holds every header and task and is cleared on each success; resultList holds what
     * is left after filtering and is cleared only when the result is ok.
     */
    final ArrayList dataList;
    final ArrayList resultList;

    TaskScheduleGroupCallback(TaskScheduleList scheduleList, Context context, CursorList listView, TaskScheduleListAdapter adapter, ArrayList dataList, ArrayList resultList) {
        super(context);
        this.scheduleList = scheduleList;
        this.listView = listView;
        this.adapter = adapter;
        this.dataList = dataList;
        this.resultList = resultList;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        ((ManualListView) listView.getListView()).onRefreshComplete();
        // State 2 is set up front; state 3 may replace it below when the adapter has no items.
        adapter.setState(2);
        dataList.clear();
        // The adapter's items are cleared as well, so a result that isn't ok leaves both dataList
        // and the adapter's items empty.
        adapter.getItems().clear();

        // schedules is stored before the ok check, so it holds the latest response even when that
        // response failed.
        scheduleList.schedules = (JsonTaskSchedules) element;
        if (scheduleList.schedules.isResultOk()) {
            List<JsonTask> outOfDate = scheduleList.schedules.getOutOfDateList();
            List<JsonTask> unaccept = scheduleList.schedules.getUnacceptList();
            List<JsonTask> rejected = scheduleList.schedules.getRejectedList();
            List<JsonTask> today = scheduleList.schedules.getTodayList();
            List<JsonTask> tomorrow = scheduleList.schedules.getTomorrowList();
            List<JsonTask> future = scheduleList.schedules.getFutureList();

            // taskTypes is cleared only for an ok result and then refilled with one header per
            // non-empty bucket.
            scheduleList.taskTypes.clear();

            // Buckets with no tasks get no header. For example, 2 overdue and 3 today tasks give
            // dataList [header type 0 count 2, t1, t2, header type 3 count 3, t3, t4, t5].
            if (!outOfDate.isEmpty()) {
                JsonTaskType obj = new JsonTaskType();
                obj.setTitle(LabelUtils.getTemplateString(scheduleList, R.string.task_type_out_of_date));
                obj.type = 0;
                obj.count = outOfDate.size();
                obj.showingCount = obj.count;
                dataList.add(obj);
                dataList.addAll(outOfDate);
                scheduleList.taskTypes.add(obj);
            }

            if (!unaccept.isEmpty()) {
                JsonTaskType obj = new JsonTaskType();
                obj.setTitle(LabelUtils.getTemplateString(scheduleList, R.string.task_type_me_accept));
                obj.type = 1;
                obj.count = unaccept.size();
                obj.showingCount = obj.count;
                dataList.add(obj);
                dataList.addAll(unaccept);
                scheduleList.taskTypes.add(obj);
            }

            if (!rejected.isEmpty()) {
                JsonTaskType obj = new JsonTaskType();
                obj.setTitle(LabelUtils.getTemplateString(scheduleList, R.string.task_type_reject));
                obj.type = 2;
                obj.count = rejected.size();
                obj.showingCount = obj.count;
                dataList.add(obj);
                dataList.addAll(rejected);
                scheduleList.taskTypes.add(obj);
            }

            if (!today.isEmpty()) {
                JsonTaskType obj = new JsonTaskType();
                obj.setTitle(LabelUtils.getTemplateString(scheduleList, R.string.task_type_today));
                obj.type = 3;
                obj.count = today.size();
                obj.showingCount = obj.count;
                dataList.add(obj);
                dataList.addAll(today);
                scheduleList.taskTypes.add(obj);
            }

            if (!tomorrow.isEmpty()) {
                JsonTaskType obj = new JsonTaskType();
                obj.setTitle(LabelUtils.getTemplateString(scheduleList, R.string.task_type_tomorrow));
                obj.type = 4;
                obj.count = tomorrow.size();
                obj.showingCount = obj.count;
                dataList.add(obj);
                dataList.addAll(tomorrow);
                scheduleList.taskTypes.add(obj);
            }

            if (!future.isEmpty()) {
                JsonTaskType obj = new JsonTaskType();
                obj.setTitle(LabelUtils.getTemplateString(scheduleList, R.string.task_type_future));
                obj.type = 5;
                obj.count = future.size();
                obj.showingCount = obj.count;
                dataList.add(obj);
                dataList.addAll(future);
                scheduleList.taskTypes.add(obj);
            }

            resultList.clear();
            // Filtering runs after every group has been added, so headers and tasks are filtered
            // together in one pass.
            resultList.addAll(TaskScheduleList.filterItems(adapter.getFilterType(), dataList, scheduleList.schedules.getTotal(), scheduleList.searchText, scheduleList.getTaskTypes()));
            // State 3 is set only when the adapter's item list exists and is empty at this point.
            if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                adapter.setState(3);
            }
            // updateState(true) and checkEmpty run only for an ok result.
            adapter.updateState(true);
            adapter.checkEmpty();
        }
    }

    @Override
    protected void onErrorHandled() {
        // On a handled error the adapter goes to state 4 and the refresh indicator is ended, while
        // dataList, resultList and taskTypes stay as they were.
        adapter.setState(4);
        ((ManualListView) listView.getListView()).onRefreshComplete();
    }
}
