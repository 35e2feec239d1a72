/*
 * Contract for handing a decoded bitmap to the image view that should show it.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapCallback
{
	public void setBitmap(ImageView imageView, Bitmap bitmap);
}
