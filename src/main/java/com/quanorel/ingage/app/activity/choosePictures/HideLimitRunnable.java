/*
 * Hides the limit layout of a PreviewPictures screen when run; since this changes a view, it
 * belongs on the UI thread.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

class HideLimitRunnable implements Runnable {
  HideLimitRunnable(PreviewPictures obj) {
    activity = obj;
  }

  @Override
  public void run() {
    activity.limitLayout.setVisibility(View.GONE);
  }

  final PreviewPictures activity;
}
