package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.util.UiHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package for Setting and opens the installer once the file's MD5
 * matches md5Url. Setting.showDownloadDialog runs it off the UI thread and shows failures.
 */
class UpdateManager {

	/**
	 * cancel[0] set by the dialog stops the download; a cancelled or mismatching download installs
	 * nothing. A null downloadUrl fetches the download address the last version check stored.
	 */
	void downloadPkg(Activity from, String downloadUrl, String md5Url, OnUpdateProgressUpdate listener,
			boolean[] cancel) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl != null ? downloadUrl
				: AppPreferences.getNewDownLoadUrl()).openConnection();
		int length = connection.getContentLength();
		File apk = new File(from.getExternalCacheDir(), "update.apk");
		InputStream input = connection.getInputStream();
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(apk);
			byte[] buffer = new byte[1024];
			long read = 0;
			int count;
			while ((count = input.read(buffer)) != -1) {
				if (cancel[0]) {
					return;
				}
				output.write(buffer, 0, count);
				read += count;
				listener.onProgressUpdate(read, length);
			}
		} finally {
			if (output != null) {
				output.close();
			}
			input.close();
		}
		if (md5Url == null || md5Url.equals(UiHelper.fileMd5(apk))) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			from.startActivity(intent);
		}
	}
}
