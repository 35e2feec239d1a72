/*
 * Fragment-activity back-press hook. A visible IosBottomDialog is set to GONE and true is returned
 * so the press goes no further. Otherwise false passes it on.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;

class BottomDialogFragmentBackHandler implements BaseFragmentActivity.BackPressHandler {
	final IosBottomDialog dialog;
	
	BottomDialogFragmentBackHandler(IosBottomDialog dialog) {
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
