/*
 * Decodes the bitmap for one ImageRequest. A non-empty url without "http" is treated as a local
 * path and sampled from the file; anything else is fetched from ImageCache by url and key. Both
 * paths use 800 by 800 bounds.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.text.TextUtils;

import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.IOException;

public class PictureBitmapLoader extends UriImageLoader {

	@Override
	protected Object loadBitmap(ImageRequest request) {
		Object b = null;
		String image_url = request.getUrl();
		try {
			DebugLog.logError("取图", image_url);

			// 本地路径按采样加载，网络地址按key取图
			if (!TextUtils.isEmpty(request.getUrl())
					&& !request.getUrl().contains("http")) {
				b = ImageCache.getInstance().loadSampledBitmap(context,
						image_url, 800, 800, false);
			} else {

				b = ImageCache.getInstance().getBitmap(request.getUrl(),
						request.getKey(), 800, 800);
			}
		} catch (IOException e) {
			// On an IOException the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return b;
	}

}
