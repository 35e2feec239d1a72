/*
 * Background task for LargePictureDelete that saves the picture at pictureUrl into the cache with
 * the user's session. It then passes the saved file to DownloadedPictureTask on the UI thread. A
 * failure-toast runnable is posted first and shows only when the URL is empty.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;

class LargePictureDownloadTask implements Runnable {
	final LargePictureDelete	activity;
	
	LargePictureDownloadTask(LargePictureDelete largePictureDelete) {
		activity = largePictureDelete;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new LargePictureFailureToast(this));
		String picture_url = activity.pictureUrl;
		if (picture_url == null || picture_url.length() == 0) {
			return;
		}
		File pictureFile = CacheManager.getInstance()
				.saveImageFile(activity.pictureUrl,
						picture_url.substring(picture_url.lastIndexOf("/")),
						UserPrefs.loadUser().getSession());
		activity.runOnUiThread(new DownloadedPictureTask(this, pictureFile));
	}
}
