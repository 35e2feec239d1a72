/*
 * UI-thread step posted by FeedPublishUiRunnable that opens the image picker for the publish
 * screen's pictures with both flags true, whereas FeedPublishPickImageRunnable passes false first.
 */
package com.quanorel.ingage.app.activity.Feed;

import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class FeedPublishPickImageUiRunnable implements Runnable {
	final FeedPublishUiRunnable feedPublishRunnable;
	FeedPublishPickImageUiRunnable(FeedPublishUiRunnable feedPublishRunnable){
			this.feedPublishRunnable = feedPublishRunnable;
		}

		@Override
		public void run() {
	    	ImagesActivity.openPicker(feedPublishRunnable.feedPublish, feedPublishRunnable.feedPublish.pictures, true, true);
		}
}
