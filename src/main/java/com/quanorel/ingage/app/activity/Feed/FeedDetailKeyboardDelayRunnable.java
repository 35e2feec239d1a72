/*
 * Runs after the 200 ms delay posted by FeedDetailKeyboardListener; only when no later bounds
 * change has set forSelectFlag to true does it post FeedDetailShowButtonRunnable to the UI thread.
 */
package com.quanorel.ingage.app.activity.Feed;

class FeedDetailKeyboardDelayRunnable implements Runnable{
    final FeedDetailKeyboardListener feedDetailKeyboardListener;
    FeedDetailKeyboardDelayRunnable(FeedDetailKeyboardListener feedDetailKeyboardListener){
    	this.feedDetailKeyboardListener = feedDetailKeyboardListener;
    }	@Override
		public void run() {
			if (!feedDetailKeyboardListener.feedContentDetail.forSelectFlag) {
				feedDetailKeyboardListener.feedContentDetail
						.runOnUiThread(new FeedDetailShowButtonRunnable(this));
			}
		}
}
