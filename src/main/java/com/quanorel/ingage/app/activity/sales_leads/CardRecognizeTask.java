/*
 * Runnable that runs business-card recognition on an image file and then shows a picture on
 * LeadsCreate. A new file is shown only if recognize returns 1 and the output file it was given
 * really exists; otherwise the caller's fallbackUrl is shown. The chosen path is stored in
 * displayedPicturePath before showPicture is posted with runOnUiThread.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.TextUtils;

import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.File;

class CardRecognizeTask implements Runnable
{
	final LeadsCreate activity;
	final File file;
	final String fileSuffix;
	final String fallbackUrl;

	CardRecognizeTask(LeadsCreate leadscreate, File imageFile, String suffix, String fallback)
	{
		super();
		activity = leadscreate;
		file = imageFile;
		fileSuffix = suffix;
		fallbackUrl = fallback;
	}

	public void run()
	{
		String path = null;
		try
		{
			byte[] bytes = ImageUtils.readFileBytes(file);
			OcrEngine ocrengine = new OcrEngine();
			String dir = CacheManager.getInstance().getAppDownloadDir();
			// With no download directory, path stays null, so whatever recognize returns, the code
			// below ends up showing fallbackUrl.
			if (!TextUtils.isEmpty(dir))
			{
				// The output name is the current time in milliseconds plus fileSuffix, for example
				// dir + "/" + millis + ".jpg" when the suffix is ".jpg".
				path = (new StringBuffer(dir)).append("/").append(System.currentTimeMillis()).append(fileSuffix).toString();
				DebugLog.logError("filePath", path);
			}
			if (ocrengine.recognize(bytes, 2, false, new Bizcard(), activity, path) == 1)
			{
				// A return of 1 alone is not enough: the output file must exist on disk before it
				// replaces the fallback.
				if (path != null && new File(path).exists())
				{
					DebugLog.logError("cardUrlNew", path);
					activity.displayedPicturePath = path;
					activity.runOnUiThread(new CardUrlUpdateRunnable(this, path));
				}
				else
				{
					DebugLog.logError("cardUrlLoad", fallbackUrl);
					activity.displayedPicturePath = fallbackUrl;
					activity.runOnUiThread(new LoadCardUrlRunnable(this));
				}
			}
			else
			{
				DebugLog.logError("cardUrlLoad", fallbackUrl);
				activity.displayedPicturePath = fallbackUrl;
				activity.runOnUiThread(new FallbackCardUrlRunnable(this));
			}
		}
		catch (Exception exception)
		{
			// Any failure is logged, and fallbackUrl is shown.
			exception.printStackTrace();
			DebugLog.logError("cardUrlLoad", fallbackUrl);
			activity.displayedPicturePath = fallbackUrl;
			activity.runOnUiThread(new FallbackCardUrlRunnable(this));
		}
	}
}
