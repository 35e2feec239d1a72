/*
 * Background task that saves the picture at the long-clicked position through the cache manager
 * under the user's id. It posts a failure toast for an empty path, or the save result otherwise.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;

class SaveToSdRunnable implements Runnable {
  SaveToSdRunnable(SaveToSdClickListener obj) {
    parent = obj;
  }

  @Override
  public void run() {
    String path;
    File file;

    path = parent.parent.adapter.activity.pictures.get(parent.parent.position).path;
    parent.parent.adapter.activity.runOnUiThread(new SaveFailedToastRunnable(this, path));
    // The failure toast is posted before this check and only appears when the path is empty.
    if (path.isEmpty()) {
      return;
    }
    file = CacheManager.getInstance().saveImageFile(path, path.substring(path.lastIndexOf("/")),
        UserPrefs.loadUser().getUid());
    parent.parent.adapter.activity.runOnUiThread(new SaveResultRunnable(this, file));
  }

  final SaveToSdClickListener parent;
}
