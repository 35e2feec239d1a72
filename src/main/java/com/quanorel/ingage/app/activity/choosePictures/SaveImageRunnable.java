/*
 * Background task that saves the picture shown in a PreviewPictures screen through the cache
 * manager under the logged-in user's id, then posts the outcome to the UI thread.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;

class SaveImageRunnable implements Runnable {
  SaveImageRunnable(com.quanorel.ingage.app.activity.choosePictures.PreviewPictures obj) {
    activity = obj;
  }

  @Override
  public void run() {
    String path;
    File file;

    // The list index is currentPosition minus one, so currentPosition 1 reads the first picture.
    path = activity.pictures.get(activity.currentPosition - 1).path;
    activity.runOnUiThread(new PreviewFailedToastRunnable(this, path));
    if (path.isEmpty()) {
      return;
    }
    // The file name passed keeps its leading slash: /sdcard/a.jpg gives /a.jpg.
    file = CacheManager.getInstance().saveImageFile(path, path.substring(path.lastIndexOf("/")),
        UserPrefs.loadUser().getUid());
    activity.runOnUiThread(new PreviewResultRunnable(this, file));
  }

  final com.quanorel.ingage.app.activity.choosePictures.PreviewPictures activity;
}
