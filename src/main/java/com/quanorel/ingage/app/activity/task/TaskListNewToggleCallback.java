package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskListNewToggleCallback extends ResultHandler {
	final TaskListNew taskList;
	final JsonTask task;
	final ImageView statusImage;
	/**
	 * Requested status. On failure, 2 selects the task_not_finished image and any other value
	 * selects task_finished.
	 */
	final short targetStatus;
	final TaskScheduleListAdapter adapter;
	/**
	 * Adapter row of the toggled task, read again on the finished tab to remove that row.
	 */
	final int position;

	TaskListNewToggleCallback(TaskListNew list, Context context, TaskScheduleListAdapter adapter, int position, JsonTask theTask,
							  short theStatus, ImageView img) {
		super(context);
		this.taskList = list;
		this.adapter = adapter;
		this.position = position;
		this.task = theTask;
		this.targetStatus = theStatus;
		this.statusImage = img;
	}

	@Override
	protected void onSuccess(JsonElement obj) {
		final JsonActionResult result = (JsonActionResult) obj;
		if ("0".equals(result.scode) ) {
			taskList.loadTodoTasks((Long) null);
			taskList.loadFinishedTasks();

			if(taskList.tabIndex == 1){
				// This local task is whatever the adapter holds at position, and it is removed
				// from both finished lists before the adapter refreshes.
				JsonTask task = (JsonTask)adapter.getItem(position);
				taskList.finishedItems.remove(task);
				taskList.finishedFilteredItems.remove(task);
				adapter.updateState(true);
			}else{
				// On any other tab the finished sort mode is reset to 0 and the finished tasks are
				// loaded again with it.
				taskList.finishedAdapter.sortMode = 0;
				taskList.loadFinishedTasks();

			}

			(new Thread(new AlarmDeleteRunnable(this))).start();
		} else {
			// The icon is reset before the toast, so a rejected change does not leave the new
			// status drawn.
			if (this.targetStatus == 2) {
				this.statusImage.setImageResource(R.drawable.task_not_finished);
			} else {
				this.statusImage.setImageResource(R.drawable.task_finished);
			}
			LabelUtils.makeLabelToast(taskList, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onErrorHandled() {
		// Same icon reset as for a non-zero code, but without a toast.
		if (this.targetStatus == 2) {
			this.statusImage.setImageResource(R.drawable.task_not_finished);
		} else {
			this.statusImage.setImageResource(R.drawable.task_finished);
		}
	}

}
