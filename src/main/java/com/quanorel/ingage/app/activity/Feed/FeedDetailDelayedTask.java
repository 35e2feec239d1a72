package com.quanorel.ingage.app.activity.Feed;

import java.util.TimerTask;

class FeedDetailDelayedTask extends TimerTask {
	final FeedContentDetail feedContentDetail;
	FeedDetailDelayedTask(FeedContentDetail feedContentDetail){
		this.feedContentDetail = feedContentDetail;
	}
	
    @Override
    public void run() {
         // A timer thread callback, so the work is handed to KeyboardShowRunnable on the UI
         // thread.
         feedContentDetail.runOnUiThread(new KeyboardShowRunnable(this));     
    }
}
