/*
 * Handler that ends the double-tap window opened by FeedTopClickListener by clearing the
 * fragment's selectionPending flag when its delayed message arrives.
 */
package com.quanorel.ingage.app.Fragment;

import android.os.Handler;
import android.os.Message;

class ClickResetHandler extends Handler {
	final FeedTopClickListener clickListener;

	ClickResetHandler(FeedTopClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Clearing the flag means the next tap on the feed title opens a new window instead of
		// scrolling to the top.
		this.clickListener.homeFragment.selectionPending = false;
	}
}
