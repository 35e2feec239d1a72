/*
 * Image loader whose bind step puts a rounded-corner copy of the loaded image into an ImageView,
 * with the corner radius read from the dp_3 dimension.
 */
package com.quanorel.ingage.app.Adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.util.ImageUtils;

public class RoundedImageBinder extends ImageLoader {
	@Override
	public void setImageContent(View view, Object sourceBitmap) {
		// Views that are not ImageViews, and sources that are neither Bitmap nor Drawable, are
		// left unchanged. A Drawable is cast to BitmapDrawable, so other drawable kinds throw
		// ClassCastException.
		if (view instanceof ImageView) {
			if (sourceBitmap instanceof Bitmap) {
				((ImageView) view)
						.setImageBitmap(ImageUtils.getRoundedCornerBitmap(
								(Bitmap) sourceBitmap, view.getResources()
										.getDimensionPixelSize(R.dimen.dp_3)));
			} else if (sourceBitmap instanceof Drawable) {
				((ImageView) view)
						.setImageBitmap(ImageUtils.getRoundedCornerBitmap(
								((BitmapDrawable) sourceBitmap).getBitmap(),
								view.getResources().getDimensionPixelSize(
										R.dimen.dp_3)));
			}
		}
	}
}
