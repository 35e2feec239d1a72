/*
 * Caches images in memory and on disk: a byte-budgeted LruCache keyed by URL or path, plus files
 * indexed by a SQLite table through CacheDbHelper. init creates the single instance that
 * getInstance returns. getBitmap tries memory, then the table row and its file, then the network.
 * Downloads pass through saveToDisk, which keeps a running byte total and starts CacheDeleter at
 * the disk limit. loadSampledBitmap and loadBitmap decode local images and also fill the memory
 * cache.
 */
package com.quanorel.ingage.core.cache;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageCache {

	/**
	 * Starts at 0; initDiskSize loads the table's total, and saveToDisk adds each new file's
	 * length.
	 */
	private long cacheSize;

	private long maxDiskSize;

	private Context context;

	/**
	 * The constructor sets only one of these: internalDir when external storage is not writable,
	 * else externalDir. Reads and writes use whichever is non-null.
	 */
	private File internalDir, externalDir;

	private CacheDeleter diskCache;

	private LruCache<String, Bitmap> memoryCache;

	private CacheDbHelper dbHelper;

	private static ImageCache instance;

	// The memory cache gets maxMemory / memoryCacheRatio bytes.
	int memoryCacheRatio = 8;

	/**
	 * Builds the memory cache with the default ratio of 8, then gives CacheDeleter the writable
	 * database, the chosen directory and the disk limit.
	 */
	private ImageCache(Context context, long maxDiskSize, String subDir) {
		this.context = context;
		this.maxDiskSize = maxDiskSize;
		dbHelper = new CacheDbHelper(this.context);
		dbHelper = new CacheDbHelper(context);

		if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
			internalDir = this.context.getFilesDir();
		} else {
			externalDir = FileStorage.getCacheDir(subDir);
		}

		initMemoryCache();
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		diskCache = new CacheDeleter(db, externalDir != null ? externalDir
				: internalDir, maxDiskSize, null);
	}

	public static ImageCache getInstance() {
		return instance;
	}

	/**
	 * Affects only a cache built later, for example after clearMemoryCache. A ratio of 0 makes
	 * that build throw ArithmeticException.
	 */
	public void setMemoryCacheRatio(int ratio) {
		this.memoryCacheRatio = ratio;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void initMemoryCache() {
		if (memoryCache == null) {
			// This is a budget in bytes, because BitmapLruCache sizes entries by bitmap bytes; for
			// example, a 256 MB heap limit at ratio 8 gives 32 MB.
			final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / memoryCacheRatio);

			memoryCache = new BitmapLruCache(this, cacheSize);
		}
	}

	public static void init(Context context, long maxDiskSize, String subDir) {
		if (instance == null)
			instance = new ImageCache(context, maxDiskSize, subDir);
	}

	public LruCache<String, Bitmap> getMemoryCache() {
		if (memoryCache == null)
			initMemoryCache();
		return memoryCache;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void clearMemoryCache() {
		// Nulling the field makes getBitmapFromMemory return null until a put or getMemoryCache
		// rebuilds the cache with the current ratio.
		if (memoryCache != null)
			memoryCache.evictAll();
		memoryCache = null;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void putBitmapToMemory(String url, Bitmap bitmap) {
		if (memoryCache == null)
			initMemoryCache();
		// An existing bitmap for the url is kept, not replaced, and a null bitmap is skipped.
		if (getBitmapFromMemory(url) == null && bitmap != null)
			memoryCache.put(url, bitmap);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public Bitmap getBitmapFromMemory(String url) {
		Bitmap bitmap = null;
		if (memoryCache != null && !TextUtils.isEmpty(url)) {
			bitmap = memoryCache.get(url);
		}
		return bitmap;
	}

	/**
	 * Decodes the bounds to pick inSampleSize, then decodes the pixels as RGB_565, rotates by the
	 * EXIF angle and, with isCrop, center-crops. Cropped results are cached under filePath, and
	 * all others under the Uri string.
	 */
	public Bitmap loadSampledBitmap(Context context, String filePath,
			int reqWidth, int reqHeight, boolean isCrop)
			throws FileNotFoundException, IOException {

		Uri uri = Uri.fromFile(new File(filePath));
		ContentResolver resolver = context.getContentResolver();
		InputStream in = resolver.openInputStream(uri);

		BitmapFactory.Options option = new BitmapFactory.Options();

		// The bounds pass fills outWidth and outHeight without pixels and consumes the stream, so
		// the stream is closed and reopened for the second decode.
		option.inJustDecodeBounds = true;

		Bitmap sampledBitmap = NBSBitmapFactoryInstrumentation.decodeStream(in,
				null, option);

		in.close();

		if (isCrop) {
			// Floor and the smaller ratio keep both sides at least as large as requested; for
			// example, 1000x800 for 200x200 gives ratios 5 and 4, so a sample size of 4 yields
			// 250x200.
			int wRatio = (int) Math
					.floor((float) option.outWidth / (float) reqWidth);
			int hRatio = (int) Math
					.floor((float) option.outHeight / (float) reqHeight);

			if (wRatio > 1 && hRatio > 1) {
				if (wRatio > hRatio)
					option.inSampleSize = hRatio;
				else
					option.inSampleSize = wRatio;
			}
		} else {
			// Ceil and the larger ratio fit the image inside the box; for example, 1000x800 into
			// 300x300 gives 4 and 3, so 4 is used. No sampling is set unless both ratios exceed 1.
			int wRatio = (int) Math.ceil((float) option.outWidth / reqWidth);
			int hRatio = (int) Math.ceil((float) option.outHeight / reqHeight);

			if (wRatio > 1 && hRatio > 1) {
				if (wRatio > hRatio)
					option.inSampleSize = wRatio;
				else
					option.inSampleSize = hRatio;
			}
		}

		option.inPreferredConfig = Bitmap.Config.RGB_565;
		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inJustDecodeBounds = false;
		try {
			context.getContentResolver();
			in = context.getContentResolver().openInputStream(uri);
			sampledBitmap = NBSBitmapFactoryInstrumentation.decodeStream(in, null,
					option);
		} catch (OutOfMemoryError ome) {
			ome.printStackTrace();
		} finally {
			if (in != null)
				in.close();
		}

		String imagePath = uri.getPath();
		// 判断图片是否需要旋转
		int rotationAngle = 0;
		if(imagePath != null){
			File file = new File(imagePath);
			if(file != null && file.length() > 0 ){
				rotationAngle =  ImageUtils.getExifRotation(file.getAbsolutePath());
			}
		}

		Bitmap scaledBitmap = sampledBitmap;
		if (sampledBitmap != null) {
			if (rotationAngle % 360 != 0) {
				// 重新定义矩阵
				Matrix matrix = new Matrix();
				matrix.postRotate(rotationAngle);
				// 得到新的图片
				Bitmap rotatedBitmap = null;
				try {
					rotatedBitmap = Bitmap.createBitmap(sampledBitmap, 0, 0,
							sampledBitmap.getWidth(),
							sampledBitmap.getHeight(), matrix, true);
					DebugLog.logError("--旋转了吗？--", "");
				} catch (OutOfMemoryError e) {
					System.gc();
					BitmapCache.getInstance().clear();
					DebugLog.logErrorWithThrowable("OutOfMemoryError",
							"OutOfMemoryError", e);
				}

				if (rotatedBitmap == null) {
					rotatedBitmap = sampledBitmap;
				 }
				scaledBitmap = rotatedBitmap;
			}

		}
		// Center-crop to a reqWidth x reqWidth square.
		if (isCrop && scaledBitmap != null) {
			int w = scaledBitmap.getWidth(), h = scaledBitmap.getHeight();
			// For example, 250x200 with reqWidth 200 gives offsets 25 and 0; smaller images skip
			// the crop.
			if (w >= reqWidth && h >= reqWidth) {
				int x = (w - reqWidth) / 2;
				int y = (h - reqWidth) / 2;

				try {
					Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, x,
							y, reqWidth, reqWidth);
					if (croppedBitmap != null) {
						putBitmapToMemory(filePath, croppedBitmap);
						return croppedBitmap;
					}
				} catch (Exception e) {
					putBitmapToMemory(filePath, scaledBitmap);
					return scaledBitmap;
				}
			}
		}
		putBitmapToMemory(uri.toString(), scaledBitmap);
		return scaledBitmap;
	}

	/**
	 * Checks memory by the Uri string, else decodes through ImageUtils and caches the result; a
	 * null uri gives null.
	 */
	public Bitmap loadBitmap(Context context, Uri uri, int reqWidth,
			int reqHeight, boolean isCrop) {

		Bitmap bitmap = null;
		if (uri != null) {
			bitmap = getBitmapFromMemory(uri.toString());
			DebugLog.logError("url", uri.toString());
			if (bitmap == null) {
				bitmap = ImageUtils.getBitmapFromUri(context, uri, reqWidth,
						reqHeight, isCrop);
				putBitmapToMemory(uri.toString(), bitmap);
			}
		}
		return bitmap;
	}

	public void initDiskSize() {
		this.cacheSize = CacheDbHelper.getTotalFileSize(dbHelper
				.getWritableDatabase());
	}

	/**
	 * Returns a Bitmap or null as an Object, trying memory, then the table row and its file, then
	 * a download. With no row, a failed download falls back to decoding urlStr as a Uri. Byte
	 * results are decoded to reqWidth.
	 */
	public Object getBitmap(String urlStr, String license150Token, int reqWidth,
			int reqHeight) throws IOException {

		if (TextUtils.isEmpty(urlStr))
			return null;

		Object itemBitmap = getBitmapFromMemory(urlStr);
		if (itemBitmap != null)
			return itemBitmap;

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor c = null;
		CacheEntry entry = null;
		if (entry == null && (c = CacheDbHelper.queryByName(db, urlStr)) != null) {
			if (c.moveToFirst()) {
				entry = new CacheEntry();
				entry.readFromCursor(c);
			}
			c.close();
		}

		if (entry == null) {
			itemBitmap = downloadBitmap(urlStr, license150Token, -1, db);
			if (itemBitmap == null) {
				itemBitmap = ImageUtils.getBitmapFromUri(context,
						Uri.parse(urlStr), reqWidth, -1, true);
			}

			if (itemBitmap == null)
				return itemBitmap;

			if (itemBitmap instanceof byte[]) {
				itemBitmap = ImageUtils.decodeScaledBytes((byte[]) itemBitmap,
						reqWidth, -1);
			}

			entry = new CacheEntry(urlStr, -1);
		} else {
			itemBitmap = getBitmapFromMemory(urlStr);
			if (itemBitmap == null) {
				itemBitmap = ImageUtils.loadBitmapFromDir(
						internalDir == null ? externalDir : internalDir,
						entry.fileName, reqWidth, -1);

				if (itemBitmap == null) {
					itemBitmap = downloadBitmap(urlStr, license150Token, -1, db);
					if (itemBitmap == null) {
						// A row whose file can be neither read nor downloaded is dropped, so later
						// calls take the no-row path.
						CacheDbHelper.deleteByName(db, urlStr);
					}
				}
			}

			if (itemBitmap != null && itemBitmap instanceof byte[]) {
				itemBitmap = ImageUtils.decodeScaledBytes((byte[]) itemBitmap,
						reqWidth, -1);
			}
		}

		if (entry != null)
			CacheDbHelper.updateEntry(db, entry);

		if (itemBitmap != null)
			putBitmapToMemory(urlStr, (Bitmap) itemBitmap);

		return itemBitmap;
	}

	/**
	 * Non-null results are saved to disk and are returned even if saving fails.
	 */
	public Object downloadBitmap(String urlStr, String license150Token,
			long last, SQLiteDatabase db) {

		Object obj = null;
		obj = HttpConnectionUtils.fetchImageBytesSafely(urlStr,
				license150Token, last);
		if (obj != null) {
			saveToDisk(obj, urlStr, db);
		}

		return obj;
	}

	/**
	 * Returns false if the file is not written or is empty. Otherwise it replaces the key's row,
	 * adds the length and starts CacheDeleter once the total reaches maxDiskSize; for example, 9.5
	 * MB plus 600 KB passes a 10 MB limit.
	 */
	public boolean saveToDisk(Object downloadedMediaItem, String key,
			SQLiteDatabase db) {
		boolean isAddedToCache = false;

		if (cacheSize == -1)
			this.cacheSize = CacheDbHelper.getTotalFileSize(db);

		CacheEntry entry = new CacheEntry(key, -1);

		File file = FileStorage.writeFile(internalDir == null ? externalDir
				: internalDir, entry.fileName, downloadedMediaItem);
		if (file == null) {
			return false;
		} else {
			entry.fileSize = file.length();
			if (entry.fileSize <= 0)
				return false;
		}

		CacheDbHelper.deleteByName(db, entry.key);
		CacheDbHelper.insertEntry(db, entry);

		cacheSize += entry.fileSize;
		isAddedToCache = true;

		// Maintain cache.
		if (this.cacheSize >= this.maxDiskSize && diskCache != null)
			diskCache.start(true);

		return isAddedToCache;
	}

}
