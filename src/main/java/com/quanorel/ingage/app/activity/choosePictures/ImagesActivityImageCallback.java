/*
 * Image loader callback for ImagesActivity that puts a loaded bitmap into the ImageView as it is,
 * without resizing. Results other than a Bitmap are ignored.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

/**
 * ImagesActivity 使用的图片加载回调
 * 
 */
class ImagesActivityImageCallback extends ImageLoader {
	final ImagesActivity activity;

	ImagesActivityImageCallback(ImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setImageContent(View view, Object obj) {
		if (obj instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) obj;
			ImageView imageview = (ImageView) view;
			imageview.setImageBitmap(bitmap);
		}
	}

}
