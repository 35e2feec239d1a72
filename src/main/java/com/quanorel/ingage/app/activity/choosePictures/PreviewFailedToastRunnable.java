/*
 * UI-thread task that shows the picture-failed toast when the given path is empty and does nothing
 * otherwise; it reaches the activity through the SaveImageRunnable that created it.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PreviewFailedToastRunnable implements Runnable {
  PreviewFailedToastRunnable(SaveImageRunnable obj, String s) {
    this1 = obj;
    path = s;
  }

  @Override
  public void run() {
    if (TextUtils.isEmpty(path))
      LabelUtils
          .makeResToast(this1.activity.getApplicationContext(), R.string.picture_failed, 0).show();
  }

  final SaveImageRunnable this1;

  final String path;
}
