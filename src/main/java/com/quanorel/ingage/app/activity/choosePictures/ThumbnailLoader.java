/*
 * Image loader for ImageComLayout thumbnails that sizes each target view to a size-by-size square
 * with the same margin on every side before showing the bitmap. Results that are not bitmaps are
 * skipped.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class ThumbnailLoader extends ImageLoader {
  @Override
  public void setImageContent(View view, Object obj) {
  	if(obj instanceof Bitmap){
    Bitmap bitmap = (Bitmap) obj;
    ImageView with = (ImageView) view;
    // The view must sit in a LinearLayout, because its layout params are cast to that type.
    android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams) with
        .getLayoutParams();
    layoutparams.width = size;
    layoutparams.height = size;
    layoutparams.setMargins(margin, margin, margin, margin);
    with.setLayoutParams(layoutparams);
    with.setImageBitmap(bitmap);
  	}
  }

	ThumbnailLoader(
			ImageComLayout imagecomlayout, int sizeNew, int marginNew) {
		super();
		layout = imagecomlayout;
		size = sizeNew;
		margin = marginNew;
	}

  final ImageComLayout layout;

  final int margin;

  final int size;

}
