/*
 * Animation listener for TaskScheduleListAdapter rows. TaskViewHolder.onTouch attaches it to the
 * animation that opens a row's delete button. When that animation ends, every other attached row
 * still marked deleting gets a zero margin, its flag cleared and a 200 ms slide back into place,
 * so only one row is left open.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;

/**
 * Listener that resets all swipe operations except one selected.
 */
class ResetOtherSwipeListener implements Animation.AnimationListener{

	final TaskScheduleListAdapter.TaskViewHolder holder;

	ResetOtherSwipeListener(TaskScheduleListAdapter.TaskViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only attached children of listView are visited. Off-screen rows rely on task.deleting
		// being cleared when they are bound again.
		int count = holder.outer.listView.getChildCount();

		for (int i = 0; i < count; i++) {
			View child = holder.outer.listView.getChildAt(i);
			// Headers and other rows without a TaskViewHolder tag are skipped.
			if (child.getTag() == null || !(child.getTag() instanceof TaskScheduleListAdapter.TaskViewHolder)) {
				continue;
			}

			TaskScheduleListAdapter.TaskViewHolder viewHolder = (TaskScheduleListAdapter.TaskViewHolder) child.getTag();

			View contentView = viewHolder.contentView;
			JsonTask task = viewHolder.task;
			// Rows are compared by task id, which keeps the row that was just opened.
			if (task.getId() != holder.task.getId() && task.deleting) {
				// The layout moves first and the animation then starts 60dp to the left, so the
				// row appears to slide right from its open position.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				contentView.setLayoutParams(lp);
				task.deleting = false;

				TranslateAnimation faTrans = new TranslateAnimation(
						-holder.outer.context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
				faTrans.setDuration(200);
				contentView.startAnimation(faTrans);
				viewHolder.deleteButton.startAnimation(faTrans);

			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
};
