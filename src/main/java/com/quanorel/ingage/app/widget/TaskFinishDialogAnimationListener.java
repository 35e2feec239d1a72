/*
 * Animation listener that applies a stored visibility to the dialog only when the animation ends,
 * so the change waits until the animation finishes.
 */
package com.quanorel.ingage.app.widget;

import android.view.animation.Animation;

class TaskFinishDialogAnimationListener implements Animation.AnimationListener {
	final TaskFinishDialog dialog;
	final int visibility;

	TaskFinishDialogAnimationListener(TaskFinishDialog _this, int visibility) {
		this.dialog = _this;
		this.visibility = visibility;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.applyVisibility(visibility);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
