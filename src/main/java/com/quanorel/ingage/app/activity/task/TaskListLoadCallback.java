/*
 * Turns a JsonTasks reply into the sectioned task list that TaskList shows. It walks six server
 * lists in a fixed order: out of date, to accept, rejected, today, tomorrow and future. For each
 * non-empty list it appends a JsonTaskType header followed by that list's tasks to items, and
 * records the header in taskList.taskTypes. It then rebuilds displayList through
 * TaskList.removeTypeHeaders, refreshes the adapter and can scroll to a requested task. The lists
 * and adapter are owned by the activity and only filled here.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.Adapter.TaskListAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.JsonElement.JsonTasks;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

class TaskListLoadCallback extends ResultHandler {
	final TaskList taskList;
	final CursorList listView;
	final TaskListAdapter adapter;
	/**
	 * Headers and tasks interleaved in section order; row positions for scrolling are counted in
	 * this list.
	 */
	final ArrayList items;
	/**
	 * Rows actually handed to the view, derived from items after header filtering.
	 */
	final ArrayList displayList;
	/**
	 * Id of the task to scroll to after loading; null or 0 means no scrolling.
	 */
	final Long targetId;

	TaskListLoadCallback(@SuppressWarnings("hiding") TaskList activity, Context context, CursorList list, TaskListAdapter hwAdapter, ArrayList collectItems, ArrayList viewItems, Long targetTaskId) {
		super(context);
		this.taskList = activity;
		this.listView = list;
		this.adapter = hwAdapter;
		this.items = collectItems;
		this.displayList = viewItems;
		this.targetId = targetTaskId;
	}

	protected void onSuccess(final JsonElement obj) {
		ManualListView mListView = (ManualListView) listView.getListView();
		// The pull-to-refresh indicator is stopped first, so it also stops when the result is not
		// ok.
		mListView.onRefreshComplete();
		adapter.setState(2);
		// Both lists are cleared before the result check, so a not-ok reply leaves them empty
		// rather than showing old rows.
		items.clear();
		adapter.getItems().clear();
		// The reply is kept on the activity even when it is not ok.
		taskList.tasks = (JsonTasks) obj;

		if (taskList.tasks.isResultOk()) {
			List<JsonTask> outDateTasks = taskList.tasks.getOutOfDateList();
			List<JsonTask> itemAcceptTasks = taskList.tasks.getUnacceptList();
			List<JsonTask> itemRejectTasks = taskList.tasks.getRejectedList();
			List<JsonTask> todayTasks = taskList.tasks.getTodayList();
			List<JsonTask> tomorrowTasks = taskList.tasks.getTomorrowList();
			List<JsonTask> laterTasks = taskList.tasks.getFutureList();
			// Headers from a previous load are dropped so they do not pile up across refreshes.
			taskList.taskTypes.clear();
			// 逾期任务
			if (!outDateTasks.isEmpty()) {
				// Each header starts with count and showingCount equal to its group size. For
				// example, three overdue tasks give items = [header(count 3), t1, t2, t3] before
				// the next section.
				JsonTaskType taskType = new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_out_of_date));
				// Section type numbers 0 to 5 follow the order in which the sections are appended.
				taskType.type = 0;
				taskType.count = outDateTasks.size();
				taskType.showingCount = taskType.count;
				items.add(taskType);
				items.addAll(outDateTasks);
				taskList.taskTypes.add(taskType);
			}

			// 待接受
			if (!itemAcceptTasks.isEmpty()) {
				JsonTaskType taskType = new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_me_accept));
				taskType.type = 1;
				taskType.count = itemAcceptTasks.size();
				taskType.showingCount = taskType.count;
				items.add(taskType);
				items.addAll(itemAcceptTasks);
				taskList.taskTypes.add(taskType);
			}

			// 被退回
			if (!itemRejectTasks.isEmpty()) {
				JsonTaskType taskType = new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_reject));
				taskType.type = 2;
				taskType.count = itemRejectTasks.size();
				taskType.showingCount = taskType.count;
				items.add(taskType);
				items.addAll(itemRejectTasks);
				taskList.taskTypes.add(taskType);
			}

			// 今日到期
			if (!todayTasks.isEmpty()) {
				JsonTaskType taskType = new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_today));
				taskType.type = 3;
				taskType.count = todayTasks.size();
				taskType.showingCount = taskType.count;
				items.add(taskType);
				items.addAll(todayTasks);
				taskList.taskTypes.add(taskType);
			}

			// 明日到期
			if (!tomorrowTasks.isEmpty()) {
				JsonTaskType taskType = new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_tomorrow));
				taskType.type = 4;
				taskType.count = tomorrowTasks.size();
				taskType.showingCount = taskType.count;
				items.add(taskType);
				items.addAll(tomorrowTasks);
				taskList.taskTypes.add(taskType);
			}

			// 待办任务
			if (!laterTasks.isEmpty()) {
				JsonTaskType taskType = new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_future));
				taskType.type = 5;
				taskType.count = laterTasks.size();
				taskType.showingCount = taskType.count;
				items.add(taskType);
				items.addAll(laterTasks);
				taskList.taskTypes.add(taskType);
			}
			displayList.clear();
			// displayList is replaced, not appended to, and is computed from the full items list
			// and the headers just built.
			displayList.addAll(TaskList.removeTypeHeaders(items, taskList.getTaskTypes()));

			// The adapter state becomes 3 only when its item list exists and is empty; otherwise
			// it keeps the 2 set above.
			if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
				adapter.setState(3);
			}
			adapter.updateState(true);
			// A target of 0 is treated the same as null.
			if (targetId != null && targetId != 0l) {
				int targetIndex = 0;
				int position = 0;
				// position is 1-based and counts header rows too. For example, with items =
				// [header, t1, t2] and target t2, position reaches 3 and the selection becomes 2.
				for (Object item : items) {
					position++;
					if (item instanceof JsonTask && ((JsonTask) item).getId() == targetId.longValue()) {
						targetIndex = position;
						break;
					}
				}
				if (targetIndex > 0) {
					// Converts the 1-based position to the 0-based row index.
					taskList.cursorList.getListView().setSelection(targetIndex - 1);
				} else {
					// The target was not found in items, so row 0 is selected.
					taskList.cursorList.getListView().setSelection(targetIndex);
				}
			}
			adapter.checkEmpty();

			// The filter is reapplied with argument 1 only when the saved task count is positive
			// and either the filter box or the search keyword is empty.
			if (AppPreferences.getTaskCount() > 0) {
				if (TextUtils.isEmpty(taskList.filterText.getText()) || TextUtils.isEmpty(taskList.searchKeyword)) {
					adapter.refreshFilter(1);
				}
			}
		}
	}

	/**
	 * On failure the state becomes 4 and the spinner stops; items and displayList keep their
	 * previous contents.
	 */
	protected void onErrorHandled() {
		adapter.setState(4);
		((ManualListView) listView.getListView()).onRefreshComplete();
	}
}
