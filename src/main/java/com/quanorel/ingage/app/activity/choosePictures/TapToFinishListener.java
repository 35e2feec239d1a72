/*
 * Tap handler for the photo view that closes the preview activity held by the adapter; the tap
 * coordinates are ignored.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

class TapToFinishListener
    implements com.quanorel.ingage.app.activity.choosePictures.utils.PhotoViewListeners.OnViewTapListener {
  TapToFinishListener(com.quanorel.ingage.app.activity.choosePictures.PreviewPictures.PictureAdapter obj) {
    adapter = obj;
  }

  @Override
  public void onViewTap(View view, float x, float y) {
    adapter.activity.finish();
  }

  final com.quanorel.ingage.app.activity.choosePictures.PreviewPictures.PictureAdapter adapter;
}
