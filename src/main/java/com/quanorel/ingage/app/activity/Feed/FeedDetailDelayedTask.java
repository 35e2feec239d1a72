/*
 * Timer task that moves onto the detail activity's UI thread to run KeyboardShowRunnable, because
 * a java.util.Timer task runs on the timer's own thread.
 */
package com.quanorel.ingage.app.activity.Feed;

import java.util.TimerTask;

class FeedDetailDelayedTask extends TimerTask {
	final FeedContentDetail detail;
	FeedDetailDelayedTask(FeedContentDetail feedContentDetail){
		this.detail = feedContentDetail;
	}
	
    @Override
    public void run() {
         detail.runOnUiThread(new KeyboardShowRunnable(this));     
    }
}
