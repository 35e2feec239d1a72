/*
 * Hides the owner's separator view whenever focus changes on the view, whether focus is gained or
 * lost.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

class FocusHideDialogListener implements View.OnFocusChangeListener {
	final EntityDataHolder owner;
	FocusHideDialogListener(EntityDataHolder edh) {
		owner=edh;
	}
	@Override
	public void onFocusChange(View view, boolean arg1) {
		if (owner.separatorView != null) {
			owner.separatorView.setVisibility(View.GONE);
		}
	}
}
