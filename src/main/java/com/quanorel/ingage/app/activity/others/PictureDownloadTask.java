/*
 * Downloads the large picture in the background. It posts the failure check to the UI thread,
 * saves the image through CacheManager using the current session, then posts the result handler
 * with the saved file.
 */
package com.quanorel.ingage.app.activity.others;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;

class PictureDownloadTask implements Runnable
{
	final LargePicture picture;
	PictureDownloadTask(LargePicture picture)
	{
		super();
		this.picture = picture;
	}
	@Override
	public void run() {
		picture.runOnUiThread(new DownloadFailedToastTask(this));
		String fileName = picture.pictureUrl.substring(picture.pictureUrl.lastIndexOf("/"));
		File result = CacheManager.getInstance().saveImageFile(picture.pictureUrl, fileName, UserPrefs.loadUser().getSession());
		picture.runOnUiThread(new DownloadResultTask(this, result));
	}
}
