/*
 * Caches network results on disk. String responses and image bytes are written as files under one
 * active directory, indexed by SQLite rows and by an in-memory HashMap of CacheEntry keyed by URL,
 * and images are also kept in a BitmapCache. Lookups try the map, then the database row, then the
 * file, then the network. Each download goes through store, which writes the file, replaces the
 * row, adds to the running size and starts the evictor when the total reaches maxSize. The
 * constructor picks the directory and hands evictor setup to CacheInitTask on a new thread.
 */
package com.quanorel.ingage.core.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 缓存管理类
 */
public class CacheManager implements CacheSizeListener {
    /**
     * Single instance; null until create is first called.
     */
    private static CacheManager INSTANCE;
    /**
     * URL-keyed index of CacheEntry objects; lookups fill it lazily from CacheDbHelper.queryByName
     * and store adds each new entry.
     */
    private HashMap<String, CacheEntry> entries;
    private Context context;
    private String account;
    /**
     * Running total of cached file bytes; -1 means not yet counted, and store loads it from
     * CacheDbHelper.getTotalFileSize on first use.
     */
    private long currentSize;
    /**
     * Memory layer: loadImage checks it for URLs that already have an entry, and both store and
     * loadImage put every successful result into it.
     */
    BitmapCache memCache = BitmapCache.getInstance();

    /**
     * 缓存父文件夹目录：外部存储缓存目录 / 应用内部 files 目录
     */
    File externalDir;
    /**
     * The constructor assigns only one of these two. getCacheDir, store and the read methods take
     * filesDir when it is non-null and externalDir otherwise.
     */
    File filesDir;

    /**
     * Byte limit; once currentSize reaches it, store starts the evictor with true.
     */
    final long maxSize;

    /**
     * Held by CacheInitTask while it builds the evictor.
     */
    public static final Object LOCK = new Object();
    /**
     * This key and SOURCE_KEY below are looked up on request.url by readCachedString and
     * loadWithPolicy.
     */
    public static final String CACHE_KEY_NAME = "cache_key";
    public static final String SOURCE_KEY = "source";

    // 处理缓存占用大小的task
    CacheDeleter sizeEvictor;
    // 缓存数据库
    CacheDbHelper dbHelper;

    public static final int VERSION = 1;

    /**
     * 构造
     *
     * @param context                 上下文
     * @param approxItemsInMem        内存中存放的条目数量
     * @param maxSize                 最大缓存大小
     * @param account                 当前登陆用户
     */
    private CacheManager(Context context, int approxItemsInMem, long maxSize,
                         String account) {
        // approxItemsInMem is only an initial capacity; the map can still grow past it.
        this.entries = new HashMap<>(approxItemsInMem);
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.dbHelper = new CacheDbHelper(context);
        this.maxSize = maxSize;
        // -1 marks the size as not yet counted; store fills it on the first write.
        this.currentSize = -1;
        // Internal app storage is used whenever FileStorage reports shared storage as not
        // writable; otherwise the per-account external cache directory is used. The other field
        // stays null.
        if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
            // 获得cache下的父文件夹目录 包名/files
            this.filesDir = this.context.getFilesDir();
        } else {
            // 获得外部存储的缓存目录
            this.externalDir = FileStorage.getCacheDir(account);
        }
        // Database opening and evictor creation run off the calling thread, so sizeEvictor is null
        // for a while after construction; store checks for that before starting it.
        new Thread(new CacheInitTask(this)).start();
        this.account = account;
    }

    /**
     * 获得CacheManager实例
     *
     * @return CacheManager
     */
    public static CacheManager getInstance() {
        // Returns null until create has run.
        return INSTANCE;
    }

    /**
     * 创建一个新的 CacheManager 实例
     *
     * @param context                 上下文
     * @param approxItemsInMem        内存中存放的条目数量
     * @param maxSize                 最大缓存大小
     * @param account                 当前登陆用户
     * @return 新的 CacheManager 实例
     */
    public static CacheManager create(Context context, int approxItemsInMem,
                                      long maxSize, String account) {
        // Only the first call builds the instance; later calls return it and ignore their
        // arguments.
        if (INSTANCE == null) {
            INSTANCE = new CacheManager(context, approxItemsInMem, maxSize,
                    account);
        }
        return INSTANCE;
    }

    /**
     * 获得缓存的图片
     *
     * @param url            地址
     * @param fileName       文件名
     * @param width          头像/图片宽
     * @param height         头像/图片高
     * @return Object
     * @throws IOException
     */
    public Object loadCached(String url, String fileName, int width, int height) throws IOException {


        // Only images are looked up here; string responses go through readCachedString or
        // loadWithPolicy.
        return loadImage(url, fileName, width, height);

    }

    /**
     * 返回当前版本号
     *
     * @return String
     */
    public String getAppVersion() {
        String versionName = "";
        // Any lookup failure leaves the empty string as the result.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }

        return versionName;
    }

    /**
     * 返回设备型号
     *
     * @return String
     */
    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.DEVICE;
    }

    /**
     * 返回设备SDK版本号
     *
     * @return String
     */
    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    /**
     * 读本地String缓存
     *
     * @param request
     * @return
     * @throws IOException
     */
    public String readCachedString(Request request) throws IOException {
        // Returns the raw cached text, or null when the URL string is empty, no entry exists or
        // the file gives nothing.
        String cacheVaule = null;

        if (!TextUtils.isEmpty(request.url.toString())) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            request.url.getInt(CacheManager.SOURCE_KEY, 1);
            request.url.getString(CacheManager.CACHE_KEY_NAME, request.requestId);

            // Lookup order is the in-memory map, then the database row, which is cached in the map
            // on a hit; this method never touches the network.
            CacheEntry e = entries.get(request.url.toString());
            if (e == null) {
                Cursor cursor = CacheDbHelper.queryByName(db, request.url.toString());
                if (cursor != null) {
                    // Only the first row is read; a cursor with no rows leaves e null.
                    if (cursor.moveToFirst()) {
                        e = new CacheEntry();
                        e.readFromCursor(cursor);
                        entries.put(request.url.toString(), e);
                    }
                    cursor.close();
                }
            }

            if (e != null) {

                // The file name comes from the entry, not from the URL.
                Object cache = readDataFile(e.fileName);
                if (cache != null) {
                    // 应缓存的只是jsonobject 所以根据response中得解释类解析出来即可;
                    request.response.parseResponse((String) cache);
                    // 本地加载
                    request.response.getElement().errorType = 4;
                    // The text is both parsed into request.response and returned, so callers can
                    // use either.
                    cacheVaule = (String) cache;
                }
            }
        }

        return cacheVaule;
    }

    /**
     * 按照要求从本地或者网络获得信息
     *
     * @param request 请求对象
     * @return 结果
     * @throws IOException
     */
    public Object loadWithPolicy(Request request) throws IOException {
        // retryCount acts as a policy code here. 2 and 3 read the local file first and fetch only
        // on a miss. 5 becomes 4 or 0 depending on whether the entry was updated today. Every
        // other value fetches from the network first, and only 1 falls back to the local file when
        // that fails.
        Object data = null;

        if (!TextUtils.isEmpty(request.url.toString())) {

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            request.url.getInt(CacheManager.SOURCE_KEY, 1);
            request.url.getString(CacheManager.CACHE_KEY_NAME, request.requestId);

            CacheEntry e = entries.get(request.url.toString());
            if (e == null) {
                Cursor cursor = CacheDbHelper.queryByName(db, request.url.toString());
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        e = new CacheEntry();
                        e.readFromCursor(cursor);
                        entries.put(request.url.toString(), e);
                    }
                    cursor.close();
                }
            }


            // Worked case: an entry updated earlier today turns 5 into 4, so the request is
            // fetched from the network and the local copy is not read. An entry from an earlier
            // day turns it into 0, which is also fetched but, per fetchFromNetwork, not stored.
            // With no entry the value stays 5 and takes the network branch too.
            if (request.retryCount == 5) { // 如果是今日策略
                if (e != null) {


                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(e.lastUpdate);
                    Calendar c1 = Calendar.getInstance();
                    // Same day means equal year, month and day of month in the default time zone;
                    // the time of day is ignored.
                    if (c.get(Calendar.YEAR) == c1.get(Calendar.YEAR)
                            && c.get(Calendar.MONTH) == c1.get(Calendar.MONTH)
                            && c.get(Calendar.DATE) == c1.get(Calendar.DATE)) {
                        request.retryCount = 4;//如果该项当天更新过就按4来处理，否则按0来处理。
                    } else {
                        request.retryCount = 0;
                    }
                }

            }


            if (request.retryCount == 2 || request.retryCount == 3) {
                // With no entry there is nothing local to read, so the network result is returned
                // directly; fetchFromNetwork stores it unless it failed to parse.
                if (e == null) { //若果本地缓存不存在则从网络获取
                    data = fetchFromNetwork(request, db);
                } else {
                    if (data == null) {
                        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (data == null) {
                            data = readDataFile(e.fileName); //获取本地
                        }
                        // A missing or unreadable file falls back to the network; if that also
                        // yields nothing, the entry is dropped from both the map and the database.
                        if (data == null) { //判断本地缓存里是否存在 数据
                            data = fetchFromNetwork(request, db); //如果没有从网络获取
                            if (data == null) {
                                entries.remove(request.url.toString());
                                CacheDbHelper.deleteByName(db, request.url.toString());
                            }
                        } else {
                            request.response.parseResponse((String) data); //解释数据
                            // 本地加载
                            request.response.getElement().errorType = 4;
                        }
                    }

                    // Runs for every existing entry on this branch, whichever source supplied the
                    // data.
                    CacheDbHelper.updateEntry(db, e);

                }

            } else {
                //先去网络获取
                data = fetchFromNetwork(request, db);
                //如果从网络获取没有成功且策略为1则从本地缓存中读取
                if (data == null && request.retryCount == 1) {
                    // This fallback runs only for policy 1 after a failed fetch; with no entry,
                    // data stays null.
                    if (e != null) {
                        data = readDataFile(e.fileName);
                    }

                    // Non-empty cached text is parsed and marked 3; empty or missing text leaves
                    // the response unparsed and marks it 2. Example: the network is down and the
                    // file holds {"a":1}, so data is that string and errorType is 3.
                    if (!TextUtils.isEmpty((CharSequence) data)) {
                        request.response.parseResponse((String) data);
                        request.response.getElement().errorType = 3;
                    } else {
                        request.response.getElement().errorType = 2;
                    }
                }
            }
        }

        // Null means neither the network nor the disk supplied anything, or the URL string was
        // empty.
        return data;
    }

    /**
     * 读图片
     *
     * @param url
     * @param fileName
     * @param w
     * @param h
     * @return
     * @throws IOException
     */
    public Object loadImage(String url, String fileName, int w, int h) throws IOException {
        // Returns a decoded Bitmap or whatever the memory cache or readFile held. The h argument
        // is never passed on; every decode here gets -1 as its height.
        Object data = null;

        if (!TextUtils.isEmpty(url)) {

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // 查找缓存记录
            CacheEntry e = entries.get(url);


            if (e == null) {
                Cursor cursor = CacheDbHelper.queryByName(db, url);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        e = new CacheEntry();
                        e.readFromCursor(cursor);
                        entries.put(url, e);
                    }
                    cursor.close();

                }
            }

            // Unknown URL: download and store the bytes, or failing that let ImageUtils read the
            // URI directly.
            if (e == null) { // 如果没有则去网络加载

                data = downloadBytes(url, fileName, -1, db);

                if (data == null) {
                    // try to download the bitmap directly
                    data = ImageUtils.getBitmapFromUri(context, Uri.parse(url), w, -1, true);
                }
                if (data == null) {
                    // Nothing from either source: return before touching the database or the
                    // memory cache.
                    return null;
                }

                Bitmap bitmap = null;
                // decode and scale the downloaded bytes
                if (data instanceof byte[]) {
                    // Downloaded bytes are decoded and scaled to width w; a Bitmap from
                    // getBitmapFromUri is used as is.
                    bitmap = ImageUtils.decodeScaledBytes((byte[]) data, w,
                            -1);
                    data = bitmap;
                }

                // A fresh entry for this URL is built so that updateEntry below has a value to
                // write.
                e = new CacheEntry(url, -1);
            } else {

                // Known URL: memory first, then the file, then a re-download. If the download
                // fails too, the entry is removed from the map and the database.
                Object cache = memCache.peek(url);

                if (cache == null) {
                    cache = readFile(e.fileName, w, -1);

                    if (cache == null) {
                        cache = downloadBytes(url, fileName, -1, db);
                        if (cache == null) {
                            entries.remove(url);
                            CacheDbHelper.deleteByName(db, url);
                        }
                    }
                }

                data = cache;

                // Bytes from a re-download are decoded; other objects from memory or readFile pass
                // through unchanged.
                if (data != null) {
                    // decode and scale the downloaded bytes
                    if (data instanceof byte[]) {
                        data = ImageUtils.decodeScaledBytes(
                                (byte[]) data, w, -1);
                    }
                }
            }

            if (e != null) {
                CacheDbHelper.updateEntry(db, e);
            }

            if (data != null) {
                // Every non-null result is put back into memory under its URL, so the next call
                // for a known URL can skip the disk.
                memCache.put(data, url);
            }
        }
        return data;
    }


/**
 * 网络获取文件(头像、图片、附件)
 *
 * @param url            地址
 * @param fileName       文件名
 * @param retContentLength
 * @param db             数据库
 * @return
 */
public Object downloadBytes(String url,  String fileName, long retContentLength, SQLiteDatabase db) {
    // retContentLength is passed straight to the HTTP helper; loadImage passes -1 here.
    byte[] bytes = HttpConnectionUtils.fetchImageBytesSafely(url, fileName, retContentLength);

    // A failed fetch is neither stored nor recorded.
    if (bytes == null) {
        return null;
    }

    //存本地
    store(bytes, url, db);

    // Raw bytes are returned, not a Bitmap; store has already written the same bytes to disk and
    // to memory.
    return bytes;
}

/**
 * 网络获取String
 *
 * @param request
 * @param db
 * @return
 */
public Object fetchFromNetwork(Request request, SQLiteDatabase db) {
    String data = null;
    // When offline the method returns null without running the request.
    if (NetStatus.isNetworkConnected(context)) {
        data = HttpConnectionUtils.executeRequest(request);

        // parseError starts at 0 and takes the parsed element's errorType. A JsonBase whose
        // isResultOk is false forces it to 1, so a well-formed error reply is not cached.
        int parseError = 0;

        if (request != null && request.response != null) {
            JsonElement e = request.response.getElement();
            if (e != null) {
                parseError = e.errorType;
                if (e instanceof JsonBase) {
                    parseError = ((JsonBase) e).isResultOk() ? parseError : 1;
                }
            }

        }

        // 如果策略为0则不保存该数据，仅将其返回出去。
        if (request.retryCount != 0 && data != null && parseError == 0) { // 如果没有解析异常
            // Example: retryCount 0 with a good reply returns the text but stores nothing, while
            // retryCount 1 with the same reply stores it under the URL string.
            store(data, request.url.toString(), db); //放入本地

        }
    }
    return data;
}

/**
 * 返回缓存的父文件夹目录 包名/files
 *
 * @return 目录(filesDir 或者externalDir)
 */
public File getCacheDir() {
    // filesDir wins when set, matching the choice store and the read methods make.
    return (filesDir == null) ? externalDir : filesDir;
}

/**
 * 重新获取cache父文件夹目录
 *
 * @return true:更新外部存储 false：更新内部存储
 */
public boolean refreshDirs() {
    boolean fresh;
    // Re-checks storage on each call, but only the field for the current state is reassigned and
    // the other keeps its old value. After a switch to internal storage, filesDir stays set and
    // remains the active directory even when external storage comes back.
    if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
        this.filesDir = context.getFilesDir();
        fresh = false;
    } else {
        this.externalDir = FileStorage.getCacheDir(account);
        fresh = true;
    }

    return fresh;
}

/**
 * 将数据放入内存或文件并存入数据库
 *
 * @param data 要缓存的结果
 * @param url
 * @param db   可写的db缓存放入sql
 * @return true写成功 false失败
 */
public boolean store(Object data, String url, SQLiteDatabase db) {
    // The total is loaded on the first store instead of in the constructor, so construction does
    // not query the database.
    if (currentSize == -1) { // 尚未统计时从数据库读取当前大小
        currentSize = CacheDbHelper.getTotalFileSize(db);
    }

    // The file name and key come from the new CacheEntry built for this URL.
    CacheEntry entry = new CacheEntry(url, -1);
    // 插入文件
    File f = FileStorage.writeFile((filesDir == null) ? externalDir : filesDir, entry.fileName, data);
    // A failed write or an empty file returns false and leaves the database, the map and the size
    // untouched.
    if (f == null) {
        return false;
    }

    entry.fileSize = f.length();
    if (entry.fileSize <= 0) {
        return false;
    }

    // Deleting by key first makes a repeat store of the same URL replace its row instead of adding
    // a second one.
    CacheDbHelper.deleteByName(db, entry.key);
    // 插入数据库
    CacheDbHelper.insertEntry(db, entry);
    entries.put(url, entry);
    // Example: maxSize 10,485,760, currentSize 10,300,000 and a 200,000-byte file give 10,500,000,
    // which reaches the limit and starts the evictor.
    currentSize += entry.fileSize;

    // 如果超出最大容量则清除磁盘
    if (currentSize >= maxSize && sizeEvictor != null) {
        // If CacheInitTask has not finished, sizeEvictor is null and the bytes are only counted;
        // the next store past the limit starts it.
        sizeEvictor.start(true);
    }

    // The stored data, string or bytes, is also placed in memory under its URL.
    memCache.put(data, url);

    return true;
}

/**
 * 清除所有老缓存文件
 */
public void clearOldFiles() {
    // Returns immediately; deletion and the evictor start happen on a new thread for each call.
    new Thread(new CacheClearTask(this)).start();
}

/**
 * 获得下载目录
 *
 * @return 目录
 */
public String getDownloadDir() {
    String path = null;
    // Unlike getCacheDir, this and the path helpers below check externalDir first, and they use it
    // only to choose a root: external mode uses the root of external storage, not externalDir.
    // With both directories null the result is null.
    if (externalDir != null) { // /sdcard/download
        File filePath = new File(Environment.getExternalStorageDirectory(), "download");
        filePath.mkdirs();
        path = filePath.toString();
    } else if (filesDir != null) {
        // files/download
        File filePath = new File(filesDir, "download");
        filePath.mkdirs();
        path = filePath.toString();
    }
    return path;
}

/**
 * 文件的绝对路径
 *
 * @param fileName 文件名
 * @return 路径
 */
public String getPathOf(String fileName) {
    String path = null;
    // Only builds the string; no directory is created and the file need not exist.
    if (externalDir != null) { // /sdcard/文件名
        path = Environment.getExternalStorageDirectory().toString() + "/" + fileName;
    } else if (filesDir != null) { // files/文件名
        path = filesDir.toString() + "/" + fileName;
    }
    return path;
}

/**
 * 获得文件路径根目录
 *
 * @return 目录
 */
public String getRootDir() {
    String path = null;
    if (externalDir != null) { //sdcard
        path = Environment.getExternalStorageDirectory().toString();
    } else if (filesDir != null) { // /files
        path = filesDir.toString();
    }
    return path;
}

/**
 * 获得app目录 /sdcard/appfolder
 *
 * @return 目录
 */
public String getAppDir() {
    String path = null;
    // Creates the folder if needed and returns its path whether or not creation succeeded.
    if (externalDir != null) {
        //sdcard/appfolder
        File filePath = new File(Environment.getExternalStorageDirectory(),
                "/appfolder");
        filePath.mkdirs();
        path = filePath.toString();
    } else if (filesDir != null) {
        // files/appfolder
        File filePath = new File(filesDir, "/appfolder");
        filePath.mkdirs();
        path = filePath.toString();
    }
    return path;
}

/**
 * 获得app下载目录 /sdcard/appfolder/download
 *
 * @return 目录
 */
public String getAppDownloadDir() {
    String path = null;
    // saveImageFile writes its JPEG files into the folder returned here.
    if (externalDir != null) {
        //sdcard/appfolder
        File file = new File(Environment.getExternalStorageDirectory(), "/appfolder");
        file.mkdirs();
        File filePath = new File(Environment.getExternalStorageDirectory(),
                "/appfolder/download");
        filePath.mkdirs();
        path = filePath.toString();
    } else if (filesDir != null) {
        // files/appfolder
        File dir = new File(filesDir, "/appfolder");
        dir.mkdirs();
        File filePath = new File(
                filesDir,
                "/appfolder/download");
        filePath.mkdirs();
        path = filePath.toString();
    }
    return path;
}

/**
 * 递归删除文件夹/文件
 *
 * @param fileOrDirectory 文件
 */
public static void deleteRecursive(File fileOrDirectory) {
    // Depth-first: children are removed before their directory, since File.delete cannot remove a
    // non-empty directory. A path that is neither a file nor a directory, such as one that does
    // not exist, is left alone.
    if (fileOrDirectory.isFile()) {
        fileOrDirectory.delete();
        return;
    } else if (fileOrDirectory.isDirectory()) {
        File[] subFiles = fileOrDirectory.listFiles();
        // listFiles returns null on an I/O error; that case is handled like an empty folder, and
        // only the directory delete is tried.
        if (subFiles == null || subFiles.length == 0) {
            fileOrDirectory.delete();
            return;
        }

        for (int i = 0; i < subFiles.length; i++) {
            deleteRecursive(subFiles[i]);
        }
        fileOrDirectory.delete();
    }
    return;
}

/**
 * 从文件中读图片
 *
 * @param fileName 文件名
 * @param w        宽度
 * @param h        高度
 * @return bitmap数据
 * @throws IOException
 */
public Object readFile(String fileName, int w, int h)
        throws IOException {
    // Decodes from the active directory; loadImage calls this with -1 as the height.
    return ImageUtils.loadBitmapFromDir(
            (filesDir == null) ? externalDir : filesDir, fileName, w, h);
}

/**
 * 读String文件
 *
 * @param fileName 文件名
 * @return String字符串
 * @throws IOException
 */
public Object readDataFile(String fileName)
        throws IOException {
    // Reads a cached response from the active directory; the callers cast the result to String.
    return FileStorage.readFile((filesDir == null) ? externalDir : filesDir,
            fileName, 0);
}


/**
 * 获得可写数据库
 *
 * @return SQLiteDatabase
 */
public SQLiteDatabase getWritableDb() {
    return dbHelper.getWritableDatabase();
}

/**
 * 设置当前文件缓存大小(CacheSizeListener实现)
 *
 * @param size
 */
@Override
public void setCurrentSize(long size) {
    // Replaces the running total outright; CacheInitTask registers this object with sizeEvictor as
    // its listener.
    this.currentSize = size;
}

/**
 * 重新获取文件当前缓存大小 (CacheSizeListener实现)
 */
@Override
public void reloadSize() {
    // Recounts from the database rows, the same source store uses on its first write.
    currentSize = CacheDbHelper.getTotalFileSize(dbHelper.getWritableDatabase());
}


/**
 * 保存声音文件
 *
 * @param url       下载地址
 * @param localName 本地文件名称
 * @param fileName  下载文件名
 */
public File saveAudioFile(String url, String localName, String fileName) {

    DebugLog.logError("--保存声音文件--", "" + localName);
    File file = null;
    // The downloaded bytes go straight to the active directory under localName, bypassing store,
    // so no database row, size update or memory entry is made.
    byte[] data = HttpConnectionUtils.fetchImageBytesSafely(url, fileName, 0);
    file = FileStorage.writeFile((filesDir == null) ? externalDir : filesDir, localName, data);
    return file;
}

/**
 * 保存图片文件
 *
 * @param url        服务器获取的url
 * @param localName  本地文件名称
 * @param fileName   下载文件名
 */
public File saveImageFile(String url, String localName, String fileName) {


    File file = null;
    try {
        if (url != null) {
            // String.replace removes every "s_" in the URL; for example, "/img/s_abc.png" becomes
            // "/img/abc.png".
            url = url.replace("s_", "");
        }

        // The cache is tried first, so a known URL may be served from memory or disk before the
        // network is used.
        Object data = loadImage(url, fileName, -1, -1);
        Bitmap bitmap = null;

        if (data != null)
            bitmap = (Bitmap) data;

        if (bitmap == null) {
            // Second source, used when the cache returned nothing.
            bitmap = ImageCache.getInstance().loadSampledBitmap(context, url, -1, -1, true);
        }

        if (bitmap == null) {
            return null;
        }

        if (!TextUtils.isEmpty(localName) && localName.contains(".")) {
            // Everything after the first dot is swapped for jpg: "photo.png" becomes "photo.jpg"
            // and "a.tar.gz" becomes "a.jpg".
            localName = localName.replace(localName.substring(localName.indexOf(".") + 1), "jpg");
        }

        file = new File(getAppDownloadDir(), localName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // Always JPEG at quality 50, so a name with an extension is saved as .jpg.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    } catch (IOException e) {
        // Any I/O failure, including a failed write, returns null.
        e.printStackTrace();
        file = null;
    }

    return file;
}


public Context getContext() {
    return context;
}

}
