/*
 * Lets the back key close the dialog first: true consumes the press after hiding it, false leaves
 * the press to the activity.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class DialogBackPressHandler implements BaseActivity.BackPressHandler {
	final PerformationDialog dialog;

	DialogBackPressHandler(PerformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean handleBackPress() {
		if (dialog.getVisibility() == View.VISIBLE) {
			dialog.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}
}
