package com.quanorel.ingage.app.widget;

import android.view.View;

import com.quanorel.ingage.core.activity.task.BaseActivity;

/**
 * Back-press handler for BottomDialog that sets a VISIBLE dialog to GONE and reports true;
 * otherwise it returns false.
 */
class BottomDialogAutoHideCallback implements BaseActivity.BackPressHandler {
	final BottomDialog owner;

	BottomDialogAutoHideCallback(BottomDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean handleBackPress() {
		boolean ret = false;
		// INVISIBLE and GONE both count as not showing, so either one lets the back press pass on.
		if (owner.getVisibility() == View.VISIBLE) {
			owner.setVisibility(View.GONE);
			ret = true;
		}
		return ret;
	}

}
