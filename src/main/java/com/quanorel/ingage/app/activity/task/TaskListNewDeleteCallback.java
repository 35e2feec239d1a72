/*
 * Handles the delete reply for TaskListNew. On result code "0" it removes the row from the current
 * tab's lists and adapter through removeItem, reloads that tab from the server, and shows the
 * success toast. Any other code shows the string resource named by the code. The row position and
 * task id come from the TaskListNewDeleteClickListener that sent the request.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskListNewDeleteCallback extends ResultHandler {
	final TaskListNewDeleteClickListener parent;

	TaskListNewDeleteCallback(TaskListNewDeleteClickListener listener, Context context) {
		super(context);
		this.parent = listener;
	}

	@Override
	protected void onSuccess(JsonElement obj) {
		final JsonActionResult result = (JsonActionResult) obj;
		if ("0".equals(result.scode)) {
			switch (parent.taskList.tabIndex) {
			case 0:
				// The row is removed locally first, using the position and id captured at click
				// time, and then the tab is reloaded from the server.
				parent.taskList.removeItem(parent.taskList.todoItems, parent.taskList.todoFilteredItems,
						parent.taskList.todoAdapter, parent.position, parent.taskId);
				parent.taskList.loadTodoTasks((Long) null);

				break;
			case 1:
				parent.taskList.removeItem(parent.taskList.finishedItems, parent.taskList.finishedFilteredItems,
						parent.taskList.finishedAdapter, parent.position, parent.taskId);
				// Sort mode is reset to 0 before the finished tab is reloaded.
				parent.taskList.finishedAdapter.sortMode = 0;
				parent.taskList.loadFinishedTasks();
				break;

			default:
				break;
			}

			LabelUtils.makeResToast(parent.taskList, R.string.task_delete_success, Toast.LENGTH_SHORT).show();

		} else {
			LabelUtils.makeLabelToast(parent.taskList,
					StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}
