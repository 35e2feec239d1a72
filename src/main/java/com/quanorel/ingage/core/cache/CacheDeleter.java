/*
 * Deletes cached files and their database rows on a background thread, either every row or the
 * oldest half by last update time. start launches one worker at a time; run picks the query, walks
 * its cursor deleting each item's file under the cache directory and its row, and finally calls
 * stop, which clears the worker and asks each listener to reload its size. stop can also be called
 * from outside to end the walk early through the stopped flag and an interrupt.
 */
package com.quanorel.ingage.core.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * CacheDeleter deletes entries from the cache in a separate thread.<br/>
 * 缓存删除相关有2个方法：
 * <ul><li/>deleteAll：删除所有
 * <li/>deleteOldestHalf ：删除一半
 */
public class CacheDeleter implements Runnable {

    public static final int MODE_ALL = -1;

    public static final int MODE_OLDEST_HALF = -2;

    private File cacheDir;

    private ArrayList<CacheSizeListener> listeners;

    private final static String TAG = "CacheDeleter";

    private SQLiteDatabase database;

    private BitmapCache memoryCache;

    private Thread worker;

    private long sizeLimit;

    /**
     * Volatile because stop writes it on the caller's thread while the worker reads it between
     * rows.
     */
    private volatile boolean stopped;

    boolean oldestHalfOnly = false;

    private HashMap<String, String> excludedKeys;

    public CacheDeleter(final SQLiteDatabase database, final File cacheDir, final long maximumSize, final HashMap<String, String> pinnedObjects) {
        this.database = database;
        this.excludedKeys = pinnedObjects;
        this.sizeLimit = maximumSize;
        this.cacheDir = cacheDir;
        this.listeners = new ArrayList<CacheSizeListener>(1);
        memoryCache = BitmapCache.getInstance();
    }

    public void addListener(final CacheSizeListener listener) {
        listeners.add(listener);
    }

    public synchronized void start(boolean oldestHalf) {
        // Ignored while a worker is running, so a second call neither restarts the deletion nor
        // changes its mode.
        if (worker == null) {
            stopped = false;
            this.oldestHalfOnly = oldestHalf;
            this.worker = new Thread(this, TAG);
            this.worker.start();
        }
    }

    public synchronized void stop() {
        if (worker != null) {
            stopped = true;
            this.worker.interrupt();
            this.worker = null;
            // Listeners are told to reload their size each time a worker is cleared, whether it
            // finished or was stopped.
            for (CacheSizeListener listener : listeners) {
                listener.reloadSize();
            }
        }
    }

    @Override
    public void run() {
        // 以后台线程优先级运行
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (this.oldestHalfOnly) {
            this.deleteOldestHalf();
        } else {
            this.deleteAll();
        }
        synchronized (this) {
            // Only stops if this thread is still the registered worker; after an outside stop the
            // field is null or holds a newer thread, so listeners are not notified a second time
            // for this one.
            if (worker == Thread.currentThread()) {
                stop();
            }
        }
    }

    private void deleteAll() {
        deleteEntries(CacheDbHelper.queryAll(database), null);
    }

    private void deleteOldestHalf() {
        deleteEntries(CacheDbHelper.queryOldestHalf(database), null);
    }

    private void deleteEntries(final Cursor cursor, final HashMap<String, String> pinnedObjects) {
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final CacheEntry entry = new CacheEntry();
                do {
                    // With a pin map, rows whose key maps to a non-empty value are skipped before
                    // anything is deleted.
                    if (pinnedObjects == null) {
                        entry.readFromCursor(cursor);
                    } else {
                        entry.readFromCursor(cursor);
                        String res = pinnedObjects.get(entry.key);
                        while (TextUtils.isEmpty(res) == false) {
                            cursor.moveToNext();
                            entry.readFromCursor(cursor);
                            res = pinnedObjects.get(entry.key);
                        }
                    }

                    // The file name is the digest of the key, so the file is found without a
                    // stored path.
                    FileStorage.deleteFile(cacheDir, entry.fileName);
                    CacheDbHelper.deleteByName(database, entry.key);

                    // Queries the same name again after deleting it, so any row still left under
                    // that name is removed by a nested pass that closes its own cursor; a null
                    // cursor from an empty name does nothing.
                    deleteEntries(CacheDbHelper.queryByName(database, entry.key), pinnedObjects);
                } while (!stopped && !Thread.currentThread().isInterrupted() && cursor.moveToNext());
            }
            cursor.close();
        }
    }
}
