/*
 * Fits each loaded bitmap into its preview ImageView, capping the longer side at size pixels and
 * setting ViewPager layout params to match.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class PreviewImageLoader extends ImageLoader {
  PreviewImageLoader(PreviewPictures.PictureAdapter adapter, PreviewPictures activity, int size) {
    super();
    this.adapter = adapter;
    this.activity = activity;
    this.size = size;
  }

  /**
   * Scales the view so its longer side equals size, but only for larger images. Example with size
   * 500: 2000x1000 becomes 500x250, while 400x300 stays 400x300.
   */
  @Override
  public void setImageContent(View view, Object obj) {

    // obj must be a Bitmap and view an ImageView, or these casts throw ClassCastException.
    Bitmap bitmap = (Bitmap) obj;
    ImageView imageView = (ImageView) view;

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    float longerSide = (float) Math.max(width, height);
    // Computed for every image but used only when the longer side exceeds size; the casts below
    // truncate, so 1000x333 at size 500 gives 500x166.
    float scale = size / longerSide;
    int scaledWidth = (int) (scale * (float) width);
    int scaledHeight = (int) (scale * (float) height);
    ViewPager.LayoutParams layoutparams = new ViewPager.LayoutParams();
    if (longerSide > (float) size) {
      layoutparams.width = scaledWidth;
      layoutparams.height = scaledHeight;
    } else {
      layoutparams.width = width;
      layoutparams.height = height;
    }
    imageView.setLayoutParams(layoutparams);
    imageView.setImageBitmap(bitmap);
  }



  final PreviewPictures activity;
  final PreviewPictures.PictureAdapter adapter;

  final int size;
}
