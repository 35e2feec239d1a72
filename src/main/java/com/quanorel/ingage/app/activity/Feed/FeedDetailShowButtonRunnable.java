/*
 * UI-thread step that makes the detail screen's footer view visible again, reaching the activity
 * through the delay runnable and its keyboard listener.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

class FeedDetailShowButtonRunnable implements Runnable{

	final FeedDetailKeyboardDelayRunnable feedDetailKeyboardDelayRunnable;
	FeedDetailShowButtonRunnable(FeedDetailKeyboardDelayRunnable feedDetailKeyboardDelayRunnable){
		this.feedDetailKeyboardDelayRunnable = feedDetailKeyboardDelayRunnable;
	}

	@Override
	public void run() {
		feedDetailKeyboardDelayRunnable.feedDetailKeyboardListener.feedContentDetail.footerView.setVisibility(View.VISIBLE);
			}
}
