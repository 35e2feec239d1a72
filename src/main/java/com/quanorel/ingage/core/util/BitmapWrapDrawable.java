/*
 * Presents a Bitmap as a Drawable: draw copies it to the canvas origin whatever the bounds, and
 * the intrinsic and minimum sizes all report the bitmap's own pixel width and height, so layouts
 * size the drawable to the image.
 */
package com.quanorel.ingage.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class BitmapWrapDrawable extends Drawable
{
  private Bitmap bitmap;

  public BitmapWrapDrawable(Bitmap paramBitmap)
  {
    bitmap = paramBitmap;
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    paramCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
  }

  @Override
  public int getOpacity()
  {
    return -3;
  }

  /**
   * Alpha and color filter requests are ignored; draw always passes a null Paint.
   */
  @Override
  public void setAlpha(int paramInt)
  {
  }

  @Override
  public void setColorFilter(ColorFilter paramColorFilter)
  {
  }

  @Override
  public int getIntrinsicWidth() {
    return bitmap.getWidth();
  }

  @Override
  public int getIntrinsicHeight()
  {
    return bitmap.getHeight();
  }

  @Override
  public int getMinimumWidth()
  {
    return bitmap.getWidth();
  }

  @Override
  public int getMinimumHeight()
  {
    return bitmap.getHeight();
  }

  public Bitmap getBitmap()
  {
    return bitmap;
  }
}
