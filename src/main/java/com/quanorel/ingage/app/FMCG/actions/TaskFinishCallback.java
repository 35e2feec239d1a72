/*
 * Handles a successful task-finish reply for one HomeAdapter row. It sets up and shows the hosting
 * activity's TaskFinishDialog, marks the task with status STATE_TWO and redraws the list; three
 * seconds later, TaskFinishDelayRunnable refreshes the list and resyncs alarms. The adapter's
 * context must be an AsyncFragmentActivity.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.widget.TaskFinishDialog;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Arrays;

class TaskFinishCallback extends ResultHandler {
	final HomeAdapter.ItemViewHolder holder;
	final JsonTask task;

	TaskFinishCallback(final HomeAdapter.ItemViewHolder holder, Context context,
			JsonTask task) {
		super(context);
		this.holder = holder;
		this.task = task;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// The same dialog instance held by the activity is set up again for every finished task.
		TaskFinishDialog currentDialog = ((AsyncFragmentActivity) holder.adapter.context).taskFinishDialog;
		// The confirm listener is passed only for a task from a named record whose belongId is in
		// EntityHelper.ENTITY_IDS. Otherwise null is passed.
		if (task.from != null
				&& !TextUtils.isEmpty(task.from.belongName)
				&& Arrays.asList(EntityHelper.ENTITY_IDS).contains(
						task.from.belongId)) {
			currentDialog.setup(true, holder.recordActivityListener,
					holder.createTaskListener, holder.adapter.context);
		} else {
			currentDialog.setup(true, null, holder.createTaskListener,
					holder.adapter.context);
		}
		currentDialog.setVisibility(View.VISIBLE);
		// The status is changed on the task object itself, so the redraw shows the task as
		// finished before the delayed refresh runs.
		task.status = EntityHelper.STATE_TWO.shortValue();
		holder.adapter.notifyDataSetChanged();
		new Handler().postDelayed(new TaskFinishDelayRunnable(this), 3000);
	}

	@Override
	protected void onErrorHandled() {

	}
}
