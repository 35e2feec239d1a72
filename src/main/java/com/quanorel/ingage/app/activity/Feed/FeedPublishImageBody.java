/*
 * Multipart file part for image uploads that reports a file name made of the current time in
 * milliseconds plus .jpg, such as 12345.jpg.
 */
package com.quanorel.ingage.app.activity.Feed;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

class FeedPublishImageBody extends FileBody{
	final FeedPublish feedPublish;
	FeedPublishImageBody(FeedPublish feedPublish,File file, String mimeType) {
		super(file, mimeType);
		this.feedPublish = feedPublish;
	}

    @Override
    public String getFilename() {
    	// Each call builds a fresh name, so two calls made one millisecond apart return different
    	// names.
    	return System.currentTimeMillis() + ".jpg";
	}
}
