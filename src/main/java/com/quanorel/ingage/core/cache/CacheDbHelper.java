/*
 * Manages a single SQLite table that records one row per cached item: its name, last access and
 * update times, and file size. Static helpers read all rows ordered by last access, the oldest
 * half by last update, one row by name, or the summed file size, and insert, update or delete
 * rows; the write helpers and getWritableDatabase serialize on the shared LOCK object. Each
 * database call goes through the NBSSQLiteInstrumentation wrapper when the handle is a
 * SQLiteDatabase, and is called directly otherwise.
 */
package com.quanorel.ingage.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * CacheDbHelper uses SQLiteOpenHelper to manage the cache db.
 */
public class CacheDbHelper extends SQLiteOpenHelper {
    /**
     * 数据库名称
     */
    private static final String DATABASE_NAME = "com.quanorel.cacheDb";

    /**
     * Version 1 with an empty onUpgrade, so raising it would open the database without changing
     * the schema.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "cache";

    static final String COLUMN_NAME = "name";

    static final String COLUMN_LAST_ACCESS = "last_access";

    static final String COLUMN_FILE_SIZE = "file_size";

    static final String COLUMN_CACHE_SIZE = "cache_size";

    static final String COLUMN_LAST_UPDATE = "last_update";

    private static final String ORDER_BY_LAST_ACCESS = "last_access ASC";

    private static final String WHERE_NAME = COLUMN_NAME + "=?";

    /**
     * Aggregate column expression used by getTotalFileSize; the result is read by index 0 rather
     * than by the cache_size alias.
     */
    private static final String SELECT_CACHE_SIZE = "SUM(" + COLUMN_FILE_SIZE + ") AS " + COLUMN_CACHE_SIZE;

    /**
     * The name is the primary key, so inserting an existing name does not add a second row for it.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME + " TEXT primary key, " + COLUMN_LAST_ACCESS + " INTEGER,"
        + COLUMN_LAST_UPDATE + " INTEGER," + COLUMN_FILE_SIZE + " INTEGER) ";


    /**
     * write sync.
     */
    static final Object LOCK = new Object ();

    /**
     * This column order is what CacheEntry.readFromCursor reads by index: name, last access, file
     * size, last update.
     */
    private static final String[] COLUMNS = { COLUMN_NAME, COLUMN_LAST_ACCESS, COLUMN_FILE_SIZE, COLUMN_LAST_UPDATE};

    public CacheDbHelper (final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(CREATE_TABLE_SQL);
        }else{
            NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL);
        }

    }

    @Override
    public void onUpgrade(final SQLiteDatabase dbDatabase, final int oldVersion, final int newVersion) {
        // do nothing
    }

    public static Cursor queryAll(final SQLiteDatabase db) {
        Cursor retVal = null;
        String[] cacheDbColumns = COLUMNS;
        String cacheDbColumnLastAccess = ORDER_BY_LAST_ACCESS;
        if(!(db instanceof SQLiteDatabase)){
            retVal = db.query(TABLE_NAME, cacheDbColumns, null, null, null, null, cacheDbColumnLastAccess);
        }else{
            retVal = NBSSQLiteInstrumentation.query(db, TABLE_NAME, cacheDbColumns, null, null, null, null, cacheDbColumnLastAccess);
        }

        return retVal;
    }

    public static Cursor queryOldestHalf(final SQLiteDatabase db) {
        // Rows are ordered by last update ascending and limited to half the row count with integer
        // division: 5 rows give the 2 least recently updated, and 1 row gives none.
        String sql = "select * from " + TABLE_NAME + " order by " + COLUMN_LAST_UPDATE + " limit 0,(select count(*) from "
                + TABLE_NAME + ")/2";
        if(!(db instanceof SQLiteDatabase)){
            return db.rawQuery(sql, null);
        }else{
            return NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
    }

    public static Cursor queryByName(final SQLiteDatabase db, final String name) {
        Cursor retVal = null;
        String selection = WHERE_NAME;
        // An empty or null name skips the query and returns null, so callers must handle a null
        // cursor.
        if (!TextUtils.isEmpty(name)) {
            String [] cacheDbColumns = COLUMNS;
            String [] columnName = {name};
            if(!(db instanceof SQLiteDatabase)){
                retVal = db.query(TABLE_NAME, cacheDbColumns, selection, columnName, null, null, null);
            }else{
                retVal = NBSSQLiteInstrumentation.query(db, TABLE_NAME, cacheDbColumns, selection, columnName, null, null, null);
            }

        }
        return retVal;
    }

    public static long getTotalFileSize(final SQLiteDatabase db) {
        Cursor cursor = null;
        String [] cacheDbColumns = { SELECT_CACHE_SIZE };
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(TABLE_NAME, cacheDbColumns, null, null, null, null, null);
        }else{
            cursor = NBSSQLiteInstrumentation.query(db, TABLE_NAME, cacheDbColumns, null, null, null, null, null);
        }

        long retVal = 0;
        if (cursor != null) {
            // SUM without grouping yields a single row, so only the first column of the first row
            // is read before the cursor is closed.
            cursor.moveToFirst();
            retVal = cursor.getLong(0);
            cursor.close();
        }
        return retVal;
    }

    public static void insertEntry(final SQLiteDatabase db, final CacheEntry entry) {
        synchronized (LOCK) {

            ContentValues values = entry.toContentValues();
            if(!(db instanceof SQLiteDatabase)){
                db.insert(TABLE_NAME, null, values);
            }else{
                NBSSQLiteInstrumentation.insert(db, TABLE_NAME, null, values);
            }

        }
    }

    public static void updateEntry(final SQLiteDatabase db, final CacheEntry entry) {
        synchronized (LOCK) {
            // An entry with an empty key is skipped, since the row to update is matched by name
            // only.
            if ((TextUtils.isEmpty(entry.key) == false)) {
                try {
                    ContentValues values = entry.toContentValues();
                    String [] columnName = {entry.key};
                    String whereName = WHERE_NAME;
                    if(!(db instanceof SQLiteDatabase)){
                        db.update(TABLE_NAME, values, whereName, columnName);
                    }else{
                        NBSSQLiteInstrumentation.update(db, TABLE_NAME, values, whereName, columnName);
                    }

                } catch (final Exception e) {
                    // 更新失败时忽略
                }
            }
        }
    }

    public static void deleteByName(final SQLiteDatabase db, final String name) {
        synchronized (LOCK) {
            // An empty or null name is skipped instead of being bound into the name match.
            if (!TextUtils.isEmpty(name)) {
                String [] columnName = {name};
                String whereName = WHERE_NAME;

                if(!(db instanceof SQLiteDatabase)){
                    db.delete(TABLE_NAME, whereName, columnName);
                }else{
                    NBSSQLiteInstrumentation.delete(db, TABLE_NAME, whereName, columnName);
                }

            }
        }
    }

    /**
     * Holds both this helper's monitor and LOCK while opening, so opening cannot interleave with
     * the static write helpers.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        synchronized (LOCK) {
            return super.getWritableDatabase();
        }
    }
}
