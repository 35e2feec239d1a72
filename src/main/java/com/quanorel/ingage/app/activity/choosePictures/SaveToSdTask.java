/*
 * Runs on the worker thread that ImagesPreview starts. It reads the current picture's path, posts
 * ShowFailToastTask to the UI thread, then saves a non-empty path through CacheManager under the
 * user's uid and posts ShowSavedFileTask with the resulting file.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;

/**
 * Saves the currently shown picture to the SD card.
 */
class SaveToSdTask implements Runnable {

	final ImagesPreview preview;

	SaveToSdTask(ImagesPreview preview) {
		this.preview = preview;
	}

	@Override
	public void run() {
		String path = preview.pictures.get(preview.currentPosition - 1).path;
		preview.runOnUiThread(new ShowFailToastTask(this, path));
		if (path.isEmpty()) {
			return;
		}

		// The destination name keeps the last "/", so "/a/b.jpg" gives "/b.jpg".
		String destFile = path.substring(path.lastIndexOf("/"));
		File result = CacheManager.getInstance().saveImageFile(path, destFile,
				UserPrefs.loadUser().getUid());
		preview.runOnUiThread(new ShowSavedFileTask(this, result));
	}
}
