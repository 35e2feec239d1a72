/*
 * Loads thumbnails at SCALE_SIZE on both sides. The url is first decoded as a Uri through
 * ImageUtils, and only a null result falls back to ImageCache with the request key at the same
 * size.
 */
package com.quanorel.ingage.core.adapter;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.IOException;

/**
 * 缩略图加载
 */
public class ThumbnailLoader extends UriImageLoader {

	/**
	 * Requested width and height, 200 pixels, passed to both decode paths.
	 */
	private static final int SCALE_SIZE = 200;

	/**
	 * 加载图片
	 */
	@Override
	protected Object loadBitmap(ImageRequest request) {
		Bitmap bitmap = decodeThumbnail(request);
		if (bitmap != null) {
			DebugLog.logError("width", bitmap.getWidth() + "");
			DebugLog.logError("height", bitmap.getHeight() + "");
		}
		return bitmap;
	}

	/**
	 * 获取缩略图
	 */
	private Bitmap decodeThumbnail(ImageRequest request) {
		Bitmap b = ImageUtils.getBitmapFromUri(CacheManager.getInstance()
				.getContext(), Uri.parse(request.getUrl()), SCALE_SIZE,
				SCALE_SIZE, true);
		// An IOException from the cache is printed and the method returns null.
		if (b == null) {
			try {
				b = (Bitmap) ImageCache.getInstance().getBitmap(request.getUrl(),
						request.getKey(), SCALE_SIZE, SCALE_SIZE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

}
