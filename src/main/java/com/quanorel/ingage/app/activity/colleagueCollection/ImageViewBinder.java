/*
 * Image loader for the collection rows' avatar views: each loaded image gets 3dp rounded corners
 * before it is shown. An ImageView gets the rounded bitmap as its image. A LinearLayout gets it as
 * its background, but only while its first child is not visible. Other view types and other object
 * types are left untouched.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.util.ImageUtils;

class ImageViewBinder extends ImageLoader
{
  final CollectListAdapter owner;
  
  ImageViewBinder(CollectListAdapter adpter)
  {
    owner = adpter;
  }
  
  @Override
  public void setImageContent(View view, Object object)
  {
    try
    {
      Bitmap bitmap;
      // The Bitmap and Drawable branches differ only in how the source bitmap is obtained.
      if ((view instanceof ImageView))
      {
        if ((object instanceof Bitmap))
        {
          bitmap = ImageUtils.getRoundedCornerBitmap((Bitmap)object, 
            owner.context.getResources().getDimensionPixelSize(R.dimen.dp_3));
          ((ImageView)view).setImageBitmap(bitmap);
        }
        else if ((object instanceof Drawable))
        {
          // Only a BitmapDrawable works here; any other Drawable throws ClassCastException, which
          // the empty catch below drops, leaving the view unchanged.
          bitmap = ImageUtils.getRoundedCornerBitmap(((BitmapDrawable)object)
            .getBitmap(), owner.context.getResources().getDimensionPixelSize(R.dimen.dp_3));
          ((ImageView)view).setImageBitmap(bitmap);
        }
      }
      else if (((view instanceof LinearLayout)) && (((LinearLayout)view).getChildAt(0).getVisibility() != View.VISIBLE))
      {
        if ((object instanceof Bitmap))
        {
          bitmap = ImageUtils.getRoundedCornerBitmap((Bitmap)object, 
            owner.context.getResources().getDimensionPixelSize(R.dimen.dp_3));
          ((LinearLayout)view).setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        else if ((object instanceof Drawable))
        {
          bitmap = ImageUtils.getRoundedCornerBitmap(((BitmapDrawable)object)
            .getBitmap(), owner.context.getResources().getDimensionPixelSize(R.dimen.dp_3));
          ((LinearLayout)view).setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
      }
    }
    catch (Exception localException) {}
  }
}
