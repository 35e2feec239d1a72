/*
 * Image loader for PictureGridAdapter cells. A bitmap already in the memory cache is shown at
 * once; otherwise a placeholder is shown, the view is queued as pending and a load is submitted.
 * Every bitmap shown resizes its ImageView to the adapter's square cell size with a fixed margin.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * PictureGridAdapter 的图片加载器，按网格尺寸显示图片
 * 
 */
class PictureGridImageCallback extends ImageLoader {
	final PictureGridAdapter adapter;
	final int margin;

	PictureGridImageCallback(PictureGridAdapter picturegridadapter, int i) {
		adapter = picturegridadapter;
		margin = i;
	}

	@Override
	public void setImageContent(View view, Object obj) {
		if (obj instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) obj;
			ImageView imageview = (ImageView) view;
			// The cast requires the ImageView's parent to be a RelativeLayout. Results that are
			// not a Bitmap are left alone.
			RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
			layoutparams.width = adapter.itemSize;
			layoutparams.height = adapter.itemSize;
			layoutparams.setMargins(margin, margin, margin, margin);
			imageview.setLayoutParams(layoutparams);
			imageview.setImageBitmap(bitmap);
		}
	}

	@Override
	public void displayImage(View view, String s, int i, int j) {

		getCachedBitmap(s);
		ImageCache imagecache = ImageCache.getInstance();
		Bitmap bitmap = imagecache.getBitmapFromMemory(s);
		if (bitmap == null) {
			DebugLog.logError("--我是空的", "--没有缓存");

		}
		// The view is tagged with its request before either branch runs, replacing any tag left
		// from an earlier bind of a recycled view.
		view.setTag(new ImageRequest(0, s, (String) null));
		if (bitmap == null) {
			getCachedByKey(s); // 取本地缓存

			// With mode 0 on an ImageView, the placeholder becomes its image; any other mode or
			// view type gets the placeholder as its background.
			if (i == 0 && (view instanceof ImageView)) {

				ImageView imageview = (ImageView) view;
				imageview.setImageResource(j);

			} else {
				view.setBackgroundResource(j);
			}
			// The view is registered as pending before the load is submitted. PictureGridAdapter
			// later drops pending views outside the visible range.
			addPendingView(view);
			submitLoad(view);
		} else {
			setImageContent(view, bitmap);

		}

	}
}
