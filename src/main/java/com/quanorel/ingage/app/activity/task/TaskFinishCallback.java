/*
 * Handles the reply to a status change on a task row in TaskScheduleList. On scode "0" it reloads
 * the lists, adjusts the finished list for the current tab and starts TaskAlarmCleaner on a new
 * thread. On any other code or on error, it resets the row's icon from the status value.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.widget.ImageView;

import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskFinishCallback extends ResultHandler {

	final TaskScheduleList scheduleList;
	final TaskScheduleListAdapter adapter;
	final int position;
	final JsonTask task;

	/**
	 * When the icon is reset, status 2 selects task_not_finished and any other value selects
	 * task_finished.
	 */
	final short status;

	final ImageView imageView;

	TaskFinishCallback(TaskScheduleList scheduleList, Context context, TaskScheduleListAdapter adapter, int position, JsonTask task,
			short status, ImageView imageView) {
		super(context);
		this.scheduleList = scheduleList;
		this.adapter = adapter;
		this.position = position;
		this.task = task;
		this.status = status;
		this.imageView = imageView;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;
		if ("0".equals(result.scode)) {
			scheduleList.loadToDoTasks();
			scheduleList.loadFinishedTasks();

			// On tab 1, the item at position is removed from both finished lists locally and the
			// adapter state is updated. On other tabs, the finished sort mode is reset to 0 and
			// finished tasks are loaded again.
			if (scheduleList.currentTab == 1) {
				JsonTask finishedTask = (JsonTask) adapter.getItem(position);
				scheduleList.finishedAllItems.remove(finishedTask);
				scheduleList.finishedFilteredItems.remove(finishedTask);
				adapter.updateState(true);
			} else {
				scheduleList.finishedAdapter.sortMode = 0;
				scheduleList.loadFinishedTasks();
			}

			new Thread(new TaskAlarmCleaner(this)).start();
		} else {
			if (status == 2) imageView.setImageResource(R.drawable.task_not_finished);
			else imageView.setImageResource(R.drawable.task_finished);
			LabelUtils.makeLabelToast(scheduleList, StringResources.getStringByName(getContext(), result.scode), 0).show();
		}
	}

	@Override
	protected void onErrorHandled() {
		if (status == 2) imageView.setImageResource(R.drawable.task_not_finished);
		else imageView.setImageResource(R.drawable.task_finished);
	}
}
