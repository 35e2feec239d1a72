/*
 * Fetches a server file for an image request and returns a File instead of a bitmap: an existing
 * non-empty file at PMDetail.toLocalFilePath is reused, otherwise CacheManager.saveAudioFile
 * fetches it under the request key.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;

/**
 * 下载服务器的文件构造的handler
 * 
 */
public class FileDownloadHandler extends ImageLoadTask {

	@Override
	protected Object loadBitmap(ImageRequest url) {

		String path = PMDetail.toLocalFilePath(url.getUrl());
		File file = new File(path);
		DebugLog.logError("file.path", file.getAbsolutePath());
		if (file.exists() && file.length() > 0) {
			return file;
		}
		String filePath;
		filePath = url.getUrl();
		// The name keeps the leading slash: "a/b.amr" gives "/b.amr"; a URL without a slash is
		// used whole.
		String fileName = url.getUrl().contains("/") ? url.getUrl().substring(url.getUrl().lastIndexOf("/")) : url.getUrl();

		String key = url.getKey();

		return CacheManager.getInstance().saveAudioFile(filePath, fileName, key);
	}

}
