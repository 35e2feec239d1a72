/*
 * Downloads an application package into the cache root, resuming from a byte count saved in the
 * app preferences under the file's path. run streams the body into a RandomAccessFile, posting
 * ProgressUpdateTask through runOnUiThread as the percentage rises, then passes the finished path
 * to onDownloaded. onDownloaded checks the file by MD5 against checksum, or by signers when no
 * checksum is given, and then either opens the package installer or deletes the file and reopens
 * the download dialog. stopFlag is shared by reference with the creator.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.http.HttpSetup;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;

final class ApkDownloadTask implements Runnable {
	final Activity activity;
	final String url;
	final String checksum;
	/**
	 * Element 0 is the stop signal: true ends the copy loop with an IOException and suppresses the
	 * failure dialog, and run itself sets it true once the file is complete.
	 */
	final boolean[] stopFlag;
	final ProgressDialog waitDialog;
	final ProgressDialog progressDialog;

	ApkDownloadTask(Activity activity, ProgressDialog waitDialog, String url,
			String checksum, boolean[] stopFlag, ProgressDialog progressDialog) {
		this.activity = activity;
		this.waitDialog = waitDialog;
		this.url = url;
		this.checksum = checksum;
		this.stopFlag = stopFlag;
		this.progressDialog = progressDialog;
	}

	public void onDownloaded(String filePath) {
		this.activity.runOnUiThread(new DismissProgressTask(this));
		PackageInfo info = null;

		try {
			info = this.activity.getPackageManager().getPackageArchiveInfo(filePath, 1);
		}
		catch (Throwable e) {
			;
		}

		// An archive the package manager cannot parse is deleted, so the next run finds no file
		// and starts from offset zero.
		if (info == null) {
			try {
				(new File(filePath)).delete();
			}
			catch (Exception e) {
				;
			}

			this.activity.runOnUiThread(new SettingRetryTask(this));
		}
		else if (this.checksum != null
				&& this.checksum.equals(UiHelper.fileMd5(new File(filePath)))) {
			// Reached only when a checksum was supplied and equals the file's MD5.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.addFlags(268435456);
			intent.setDataAndType(Uri.fromFile(new File(filePath)),
					"application/vnd.android.package-archive");
			this.activity.startActivity(intent);
		}
		else if (TextUtils.isEmpty(this.checksum) && this.hasInstalledAppSigner(filePath)) {
			// Reached when the checksum is null or empty and the archive's signers match the
			// installed app's, and opens the installer the same way.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.addFlags(268435456);
			intent.setDataAndType(Uri.fromFile(new File(filePath)),
					"application/vnd.android.package-archive");
			this.activity.startActivity(intent);
		}
		else {
			// A supplied checksum that does not match, or an empty checksum with differing
			// signers, deletes the file and offers the download again.
			try {
				(new File(filePath)).delete();
			}
			catch (Exception e) {
				;
			}

			this.activity.runOnUiThread(new SettingResetTask(this));
		}

	}

	/**
	 * Compares the two signer lists as sets, so order and duplicates do not matter: archive {A, B}
	 * against installed {B, A} gives true. Missing signatures or any throwable give false.
	 */
	private boolean hasInstalledAppSigner(String filePath) {
		try {
			PackageManager manager = this.activity.getPackageManager();
			PackageInfo archive = manager.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = manager.getPackageInfo(this.activity.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed == null || installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		}
		catch (Throwable e) {
			return false;
		}
	}

	@Override
	public void run() {
		BufferedInputStream input = null;
		RandomAccessFile output = null;
		byte[] buffer = new byte[1024];
		int contentLength = 0;
		long startOffset = 0L;
		long downloaded = 0L;
		String dir = CacheManager.getInstance().getRootDir() + "/";
		String apkPath = dir + UpdateInfo.load().version + ".apk";
		File apkFile = new File(apkPath);

		try {
			HttpSetup.prepare();
			URL downloadUrl = new URL(IngageApplication.getServerType(this.activity) == 0 ? "http://files-a.example/"
					: "http://files-b.example/");
			if (!TextUtils.isEmpty(AppPreferences.getNewDownLoadUrl())) {
				downloadUrl = new URL(AppPreferences.getNewDownLoadUrl());
			}

			if (!TextUtils.isEmpty(this.url)) {
				String address = this.url;
				if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
					address = "http://" + this.url;
				}

				downloadUrl = new URL(address);
			}

			URLConnection connection = NBSInstrumentation.openConnection(downloadUrl.openConnection());
			connection.setAllowUserInteraction(true);
			contentLength = NBSInstrumentation.openConnection(downloadUrl.openConnection()).getContentLength();

			// If the file exists and the saved count already reaches the length, nothing is
			// fetched and the file is passed on as complete.
			if (apkFile.exists()
					&& AppContext.getInstance().getPreferences().getLong(apkPath, 0L) >= (long) contentLength) {
				downloaded = (long) contentLength;
				this.stopFlag[0] = true;
				this.onDownloaded(apkPath);
			}
			else {
				if (apkFile.exists()) {
					startOffset = AppContext.getInstance().getPreferences().getLong(apkPath, 0L);
				}

				// Example: with 400 bytes saved and a length of 1000, the request asks for
				// bytes=400-1000, writing resumes at offset 400, and the bar starts at 40 percent.
				connection.setRequestProperty("Range", "bytes=" + startOffset + "-"
						+ contentLength);
				output = new RandomAccessFile(apkFile, "rw");
				output.seek(startOffset);
				downloaded = startOffset;
				input = new BufferedInputStream(connection.getInputStream());
				int lastPercent = (int) (100L * startOffset / (long) contentLength);

				while (downloaded < (long) contentLength) {
					if (this.stopFlag[0]) { // 停止标志已被设置，则终止下载
						throw new IOException();
					}

					// 从输入流中读取数据
					int count = input.read(buffer, 0, 1024);
					if (count == -1) // 数据全部读取完毕
					{
						break;
					}

					output.write(buffer, 0, count); // 将读取的数据写入文件中
					downloaded += (long) count; // 计算已经读取的数据量(注意变量叠加)
					int percent = (int) (downloaded * 100 / contentLength); // 计算已经读取到的百分比
					// A UI update is posted only when the whole percent rises; going from 401 to
					// 409 of 1000 bytes stays at 40 and posts nothing.
					if (percent - lastPercent > 0) {
						this.activity.runOnUiThread(new ProgressUpdateTask(this, percent));
					}

					lastPercent = percent;
				}

				this.onDownloaded(apkPath);
			}

		}
		catch (IOException ex) {
			DebugLog.logError(" Error:", TextUtils.isEmpty(ex.getMessage()) ? "self thrown" : ex.getMessage());
		}
		finally {
			// 保存下载进度，未下载完且未停止时提示失败
			if (downloaded < (long) contentLength) {
				AppContext.getInstance().getPreferences().edit().putLong(apkPath, downloaded).commit();
				if (!this.stopFlag[0]) {
					this.activity.runOnUiThread(new DownloadErrorTask(this));
				}
			}
			else {
				this.stopFlag[0] = true;
				AppContext.getInstance().getPreferences().edit().putLong(apkPath, downloaded).commit();
			}

			try {
				if (input != null) {
					input.close();
				}

				if (output != null) {
					output.close();
				}
			}
			catch (IOException closeError) {
				closeError.printStackTrace();
			}
		}
	}
}
