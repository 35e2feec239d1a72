/*
 * Timer task that hands the opening of the comment input to the detail activity's UI thread, since
 * the timer's own thread cannot touch views.
 */
package com.quanorel.ingage.app.activity.Feed;

import java.util.TimerTask;

class FeedDetailShowInputTimerTask extends TimerTask {

	final FeedContentDetail feedContentDetail;
	FeedDetailShowInputTimerTask(FeedContentDetail feedContentDetail){
		this.feedContentDetail = feedContentDetail;
	}
	
	@Override
	public void run() {
		feedContentDetail
		.runOnUiThread(new FeedDetailShowInputRunnable(this));
	}
}
