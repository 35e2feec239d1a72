/*
 * Menu entry that opens the task editor: after hiding the activity's overlays it starts CreateTask
 * for a result through the host's callback.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.activity.task.CreateTask;

class TaskCreateClickListener implements android.view.View.OnClickListener {

	final CreateMenuClickListener outer;

	TaskCreateClickListener(CreateMenuClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Both overlays are hidden so neither stays on screen
		// behind the new activity.
		if (((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog != null && ((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
			((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog.setVisibility(View.GONE);
		}

		// Each overlay is checked for null and visibility first, so a missing or already hidden
		// view is left alone.
		if (((AsyncFragmentActivity) this.outer.host.context).bottomDialog != null && ((AsyncFragmentActivity) this.outer.host.context).bottomDialog.getVisibility() == View.VISIBLE) {
			((AsyncFragmentActivity) this.outer.host.context).bottomDialog.setVisibility(View.GONE);
		}

		Intent intent = new Intent(this.outer.host.context, CreateTask.class);
		// Uses request code 41, the same value as the schedule, visit-plan and custom-delay
		// launches.
		this.outer.host.callback.startActivityForResult(intent, 41);
	}
}
