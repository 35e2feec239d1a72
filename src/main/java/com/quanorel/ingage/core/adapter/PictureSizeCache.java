/*
 * Keeps one width and height per image url in the SQLite table pictureWH and applies stored sizes
 * to view layout params. saveSize deletes the url's rows and inserts a fresh one, and getSize
 * reads the first match, giving {0, 0} when there is none. Both hold the static LOCK and close the
 * database before they return. applySizeAsync hands the lookup to a SizeApplyTask on a new thread,
 * while applyCachedSize does the lookup and the layout change on the caller's thread.
 */
package com.quanorel.ingage.core.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;

public class PictureSizeCache extends SQLiteOpenHelper {

	static final Object LOCK = new Object();

	public static final String CREATE_TABLE_SQL = "create table pictureWH (id integer primary key AUTOINCREMENT,url text,w integer,h integer)";

	public PictureSizeCache(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public PictureSizeCache(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public PictureSizeCache(Context context) {
		this(context, "pictureWH", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		if(!(database instanceof SQLiteDatabase))
			database.execSQL(CREATE_TABLE_SQL);
		else
			NBSSQLiteInstrumentation.execSQL(database, CREATE_TABLE_SQL) ;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 保存图片大小
	 */
	public void saveSize(String url, int w, int h) {
		// Any exception, including a failure to open the database, is caught and dropped, so
		// callers never learn whether the size was stored.
		try {
			synchronized (LOCK) {
				SQLiteDatabase database = getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("url", url);
				values.put("w", w);
				values.put("h", h);
				String[] whereArgs = new String[] { url };
				// Deleting before inserting keeps one row per url among the rows written here, so
				// a later getSize sees the newest size.
				if(!(database instanceof SQLiteDatabase))
					database.delete("pictureWH", "url = ?", whereArgs);
				else
					NBSSQLiteInstrumentation.delete(database, "pictureWH", "url = ?", whereArgs) ;
				DebugLog.logError("我执行了", "url = "+url);
				if(!(database instanceof SQLiteDatabase))
					database.insert("pictureWH", null, values);
				else
					NBSSQLiteInstrumentation.insert(database, "pictureWH", null, values) ;
				database.close();
			}
		} catch (Exception e) {

		}
	}

	public int[] getSize(String url) {
		int h = 0;
		int w = 0;
		synchronized (LOCK) {
			SQLiteDatabase database = getWritableDatabase();

			String sql = "select w,h from pictureWH where url = ?";
			String[] selectionArgs = new String[] { String.valueOf(url) };
			Cursor cursor= null;
			if(!(database instanceof SQLiteDatabase))
				cursor = database.rawQuery(sql, selectionArgs);
			else
				cursor = NBSSQLiteInstrumentation.rawQuery(database, sql, selectionArgs) ;

			if (cursor == null || cursor.isAfterLast()) {
				h = 0;
				if (cursor != null)
					cursor.close();
			} else {
				// Only the first row is read; if moving to it fails, both sizes stay 0.
				cursor.moveToFirst();
				if (cursor.isAfterLast()) {
					h = 0;
					w = 0;
				} else {
					w = cursor.getInt(0);
					h = cursor.getInt(1);
				}
				cursor.close();
			}

			database.close();
		}
		return new int[] { w, h };
	}

	/**
	 * Opening also takes the static LOCK; Java monitors are re-entrant, so saveSize and getSize,
	 * which already hold it, do not block here.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		synchronized (LOCK) {
			return super.getWritableDatabase();
		}
	}

	public static void applySizeAsync(final Context c, final View v,
			final String url) {
		new Thread(new SizeApplyTask(url, c, v)).start();
	}

	/**
	 * Reads the database and sets layout params on the calling thread, so it belongs on the thread
	 * that owns the view.
	 */
	public static void applyCachedSize(final View v, final String url) {
		PictureSizeCache sizeCache = new PictureSizeCache(CacheManager
				.getInstance().getContext());
		int[] size = sizeCache.getSize(url);
		DebugLog.logError("长度", size.length+"..."+url);
		// Both sides must be positive: a url with no row, which getSize reports as {0, 0}, leaves
		// the view unchanged.
		if (size[0] > 0 && size[1] > 0) {
			ViewGroup.LayoutParams para = v.getLayoutParams();
			para.width = size[0];
			para.height = size[1];
			DebugLog.logError("长度", size[0]+"..."+size[1]);
			v.setLayoutParams(para);
			sizeCache.saveSize(url, size[0], size[1]);
		}
		sizeCache.close();
	}
}
