/*
 * Chooses a source from the url text and returns the loaded object, asking for size -1 by -1 on
 * both paths; an IOException gives null.
 */
package com.quanorel.ingage.core.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.quanorel.ingage.core.cache.ImageCache;

import java.io.IOException;

/**
 * Uri加载图片
 */
public class UriImageLoader extends ImageLoadTask {
	/**
	 * 加载图片
	 */
	@Override
	protected Object loadBitmap(ImageRequest request) {
		Object result = null;
		try {
			if (TextUtils.isEmpty(request.getUrl())
					|| request.getUrl().contains("http")
					|| TextUtils.isDigitsOnly(request.getUrl())) {
				result = ImageCache.getInstance().getBitmap(request.getUrl(),
						request.getKey(), -1, -1);
			} else {
				Uri uri = Uri.parse(request.getUrl());
				result = ImageCache.getInstance().loadBitmap(
						targetView.getContext(), uri, -1, -1, true);
			}

		} catch (IOException e) {

			e.printStackTrace();
		}
		return result;
	}
}
