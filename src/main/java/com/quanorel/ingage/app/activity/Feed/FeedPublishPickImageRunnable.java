/*
 * Opens the image picker for the publish screen with its current picture list, passing false and
 * then true as the picker's two flags.
 */
package com.quanorel.ingage.app.activity.Feed;

import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class FeedPublishPickImageRunnable implements Runnable{
	final FeedPublish feedPublish;
	FeedPublishPickImageRunnable(FeedPublish feedPublish){
		this.feedPublish = feedPublish ;
	}
	
    @Override
    public void run() {
    	ImagesActivity.openPicker(feedPublish, feedPublish.pictures, false, true);
    }
}
