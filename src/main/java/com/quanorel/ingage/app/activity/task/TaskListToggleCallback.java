package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskListToggleCallback extends ResultHandler {
	final TaskList taskList;
	/**
	 * Read by TaskListAlarmRemoveRunnable for the id whose alarms are deleted.
	 */
	final JsonTask task;
	final ImageView statusImage;
	/**
	 * Requested status. On failure, 2 selects the task_not_finished image and any other value
	 * selects task_finished.
	 */
	final short targetStatus;

	TaskListToggleCallback(@SuppressWarnings("hiding") TaskList list, Context context, JsonTask theTask, short theStatus, ImageView img) {
		super(context);
		this.taskList = list;
		this.task = theTask;
		this.targetStatus = theStatus;
		this.statusImage = img;
	}

	protected void onSuccess(final JsonElement obj) {
		final JsonActionResult result = (JsonActionResult) obj;
		if ("0".equals(result.scode) ) {
				// The alarm cleanup runs on its own thread because it opens the database and
				// reschedules alarms.
				taskList.loadTodoList(null);
				(new Thread(new TaskListAlarmRemoveRunnable(this))).start();
		}else{
			// The icon is reset before the error toast so the row shows the task's earlier state.
			if (this.targetStatus == 2) {
				this.statusImage.setImageResource(R.drawable.task_not_finished);
			} else {
				this.statusImage.setImageResource(R.drawable.task_finished);
			}
			LabelUtils.makeLabelToast(taskList, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same icon reset as for a non-zero code, without a message.
	 */
	protected void onErrorHandled() {
		if (this.targetStatus == 2) {
			this.statusImage.setImageResource(R.drawable.task_not_finished);
		} else {
			this.statusImage.setImageResource(R.drawable.task_finished);
		}
	}
}
