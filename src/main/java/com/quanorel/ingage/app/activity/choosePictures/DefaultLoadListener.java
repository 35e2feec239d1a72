/*
 * Image loader that decodes each request into a bitmap of about 150 by 150 pixels. It reads local
 * paths from disk directly and sends other URLs through the shared image cache.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.text.TextUtils;

import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.IOException;

public class DefaultLoadListener extends UriImageLoader {
	@Override
	protected Object loadBitmap(ImageRequest request) {
		// Stays null when either branch throws IOException, so callers receive null on failure.
		Object bitmap = null;
		String url = request.getUrl();
		DebugLog.logError("--本地图片路径", url);
		try {
			//容错处理
			if (!TextUtils.isEmpty(request.getUrl()) && !request.getUrl().contains("http")) {
				DebugLog.logError("--我来这里了", "--本地");
				bitmap = ImageCache.getInstance().loadSampledBitmap(getContext(), url, 150,
						150, true);
			} else {
				DebugLog.logError("--我来这里了", "--加载");
				bitmap = ImageCache.getInstance().getBitmap(request.getUrl(), request.getKey(),
						150, 150);
			}

		} catch (IOException e) {
			//容错处理
			e.printStackTrace();
		}




		return bitmap;
	}

}
