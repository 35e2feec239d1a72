package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class ReloadAccountTask extends ImageLoader {
  ReloadAccountTask(PreviewPictures.PictureAdapter obj, PreviewPictures previewpictures, int i) {
    super();
    adapter = obj;
    activity = previewpictures;
    size = i;
  }

  /**
   * Scales the view so its longer side equals size, but only for larger images. Example with size
   * 500: 2000x1000 becomes 500x250, while 400x300 stays 400x300.
   */
  @Override
  public void setImageContent(View view, Object obj) {

    Bitmap bitmap = (Bitmap) obj;
    ImageView with = (ImageView) view;

    int i = bitmap.getWidth();
    int j = bitmap.getHeight();
    float f = (float) Math.max(i, j);
    float f1 = size / f;
    int k = (int) (f1 * (float) i);
    int l = (int) (f1 * (float) j);
    ViewPager.LayoutParams layoutparams = new ViewPager.LayoutParams();
    if (f > (float) size) {
      layoutparams.width = k;
      layoutparams.height = l;
    } else {
      layoutparams.width = i;
      layoutparams.height = j;
    }
    with.setLayoutParams(layoutparams);
    with.setImageBitmap(bitmap);
  }



  final PreviewPictures activity;
  final PreviewPictures.PictureAdapter adapter;

  final int size;
}
