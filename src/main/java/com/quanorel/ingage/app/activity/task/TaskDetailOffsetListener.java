/*
 * Reacts to bounds changes by writing straight into TaskDetail's fields and switching its footer
 * and accept layouts. state keeps the largest bottom seen so far. pending is set when top is below
 * bottom and cleared on the collapse path. loading is a one-shot flag that is consumed on the next
 * collapse. Nothing past the state update runs unless the task detail exists and canAccept() is
 * true.
 */
package com.quanorel.ingage.app.activity.task;

import android.os.Handler;
import android.view.View;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class TaskDetailOffsetListener implements OnBoundsChangeListener {
	final TaskDetail taskDetail;

	TaskDetailOffsetListener(TaskDetail taskDetail) {
		this.taskDetail = taskDetail;
	}

	@Override
	public void onBoundsChanged(int left, int top, int right, int bottom) {
		taskDetail.state = Math.max(bottom, taskDetail.state);
		if (taskDetail.taskDetail == null || !taskDetail.taskDetail.canAccept())
			return;
		if (top < bottom) {
			taskDetail.pending = true;
			// Setting the same text again and then selecting at its length puts the cursor after
			// the existing comment text.
			taskDetail.commentInput
					.setText(taskDetail.commentInput.getText());
			taskDetail.commentInput.setSelection(taskDetail.commentInput
					.getText().length());
			taskDetail.footerLayout.setVisibility(View.VISIBLE);
			taskDetail.acceptLayout.setVisibility(View.GONE);
		} else {
			if (taskDetail.loading) {
				taskDetail.footerLayout.setVisibility(View.VISIBLE);
				taskDetail.acceptLayout.setVisibility(View.GONE);
				taskDetail.loading = false;
			} else {
				taskDetail.pending = false;
				taskDetail.footerLayout.setVisibility(View.GONE);
				new Handler().postDelayed(new ProgressDelayRunnable(this), 200);

			}
		}
	}
}
