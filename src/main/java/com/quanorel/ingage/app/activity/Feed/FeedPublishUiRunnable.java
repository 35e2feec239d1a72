/*
 * Runnable that, from whatever thread runs it, posts FeedPublishPickImageUiRunnable to the publish
 * activity's UI thread to open the image picker.
 */
package com.quanorel.ingage.app.activity.Feed;

class FeedPublishUiRunnable implements Runnable {

		final FeedPublish feedPublish;
		FeedPublishUiRunnable(FeedPublish feedPublish){
			this.feedPublish = feedPublish ;
		}
			@Override
			public void run() {
		    	feedPublish.runOnUiThread(new FeedPublishPickImageUiRunnable(this));
    }
}
