/*
 * Activity back-press hook. When the IosBottomDialog is visible, it sets it to GONE and returns
 * true to consume the press. Otherwise it returns false so normal back handling runs.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class BottomDialogActivityBackCloser implements BaseActivity.BackPressHandler {
	final IosBottomDialog dialog;
	
	BottomDialogActivityBackCloser(IosBottomDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean handleBackPress() {
		if (dialog.getVisibility() == View.VISIBLE) {
			dialog.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
