/*
 * Image loader for ImageLayout thumbnails that shows each loaded bitmap in a square of the given
 * size, with the same margin on every side. Results that are not bitmaps leave the view untouched.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class SquareThumbnailLoader extends ImageLoader {
  SquareThumbnailLoader(com.quanorel.ingage.app.activity.choosePictures.ImageLayout layout, int i, int j) {
    super();
      this.layout = layout;
    size = i;
    margin = j;
  }

  @Override
  public void setImageContent(View view, Object obj) {
  	if(obj instanceof Bitmap){
    Bitmap bitmap = (Bitmap) obj;
    ImageView with = (ImageView) view;
    // The cast requires the view's parent to use LinearLayout params; any other type throws
    // ClassCastException.
    android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams) with
        .getLayoutParams();
    layoutparams.width = size;
    layoutparams.height = size;
    layoutparams.setMargins(margin, margin, margin, margin);
    with.setLayoutParams(layoutparams);
    with.setImageBitmap(bitmap);
  	}
  }

  final com.quanorel.ingage.app.activity.choosePictures.ImageLayout layout;
  final int margin;
  final int size;
}
