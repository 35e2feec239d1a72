/*
 * Back-press handler for BottomDialogActivityTypes that closes the sheet if it is showing and
 * tells the caller whether it did so.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class BottomDialogActivityTypesAutoHideCallback implements BaseActivity.BackPressHandler {
	final BottomDialogActivityTypes owner;

	BottomDialogActivityTypesAutoHideCallback(BottomDialogActivityTypes owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean handleBackPress() {
		// Returning false when the sheet is not VISIBLE leaves the back press for the activity's
		// normal handling.
		boolean ret = false;
		if (owner.getVisibility() == View.VISIBLE) {
			owner.setVisibility(View.GONE);
			ret = true;
		}
		return ret;
	}
}
