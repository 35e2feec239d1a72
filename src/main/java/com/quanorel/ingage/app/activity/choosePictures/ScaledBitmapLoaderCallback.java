/*
 * Sizes each ImageView for ImagesPreview. A bitmap whose longer side exceeds screenWidth is scaled
 * so that side equals screenWidth; a smaller bitmap keeps its own size.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class ScaledBitmapLoaderCallback extends ImageLoader {

	final ImagesPreview.PreviewAdapter adapter;
	final ImagesPreview preview;
	final int screenWidth;

	ScaledBitmapLoaderCallback(ImagesPreview.PreviewAdapter adapter,
			ImagesPreview preview, int screenWidth) {
		this.adapter = adapter;
		this.preview = preview;
		this.screenWidth = screenWidth;
	}

	@Override
	public void setImageContent(View view, Object result) {
		Bitmap b = (Bitmap) result;

		int width = b.getWidth();
		int height = b.getHeight();

		float max = Math.max(width, height);
		// For example, a 2000x1000 bitmap on a 1080-pixel-wide screen gives a ratio of 0.54 and a
		// 1080x540 view, while an 800x600 bitmap stays 800x600.
		float scaleRatio = ((float) screenWidth) / max;

		int scaleWidth = (int) (width * scaleRatio);
		int scaleHeight = (int) (height * scaleRatio);

		ImageView imageView = (ImageView) view;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(scaleWidth,
				scaleHeight);

		// 大于屏幕宽度时按比例缩小，否则保持原尺寸
		if (max > screenWidth) {
			params.width = scaleWidth;
			params.height = scaleHeight;
		} else {
			params.width = b.getWidth();
			params.height = b.getHeight();
		}
		imageView.setLayoutParams(params);
		imageView.setImageBitmap(b);
	}
}
