/*
 * Handler posted by HomeFragment.onCreateView 1600 ms after showing the first-launch tip; it
 * dismisses that tip then.
 */
package com.quanorel.ingage.app.Fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PopupDismissHandler extends Handler {
	final HomeFragment homeFragment;

	PopupDismissHandler(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The tip is dismissed only when the opportunity popup is visible at that moment.
		if (this.homeFragment.popupLayout.getVisibility() == View.VISIBLE) {
			this.homeFragment.tipPopup.dismiss();
		}
	}
}
