/*
 * Back-press hook registered with a BaseActivity. It sets a visible IosBottomDialogWithHint to
 * GONE and reports the press as handled by returning true. When the dialog is not visible it
 * returns false.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class BottomDialogWithHintActivityBackHandler implements BaseActivity.BackPressHandler {
	final IosBottomDialogWithHint hintDialog;
	
	BottomDialogWithHintActivityBackHandler(IosBottomDialogWithHint hint) {
		this.hintDialog = hint;
	}
	
	@Override
	public boolean handleBackPress() {
		if (hintDialog.getVisibility() == View.VISIBLE) {
			hintDialog.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
