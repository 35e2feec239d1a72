/*
 * Holds one cache row in memory, converting between a database cursor or ContentValues and its
 * fields, with the file name derived from the key by CacheUtils.digest.
 */
package com.quanorel.ingage.core.cache;

import android.content.ContentValues;
import android.database.Cursor;

public class CacheEntry {

    public long fileSize;
    public String key;
    public String fileName;
    public long lastAccess;
    public long lastUpdate;

    public CacheEntry(final String key, final long fileSize) {
        this.key = key;
        updateFileName(key);
        this.fileSize = fileSize;
        // A new entry counts as both accessed and updated at the moment it is created.
        lastAccess = System.currentTimeMillis();
        lastUpdate = lastAccess;
    }

    public CacheEntry() {
        // blank
    }

    public void updateFileName(final String key) {
        try {
            this.fileName = CacheUtils.digest(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readFromCursor(final Cursor cursor) {
        // Reads by index, so the cursor must list name, last access, file size and last update in
        // that order.
        this.key = cursor.getString(0);
        updateFileName(this.key);
        this.lastAccess = cursor.getLong(1);
        this.fileSize = cursor.getLong(2);
        this.lastUpdate = cursor.getLong(3);
    }

    public ContentValues toContentValues() {
        ContentValues retVal = new ContentValues();
        retVal.put(CacheDbHelper.COLUMN_NAME, key);
        retVal.put(CacheDbHelper.COLUMN_LAST_ACCESS, lastAccess);
        retVal.put(CacheDbHelper.COLUMN_FILE_SIZE, fileSize);
        retVal.put(CacheDbHelper.COLUMN_LAST_UPDATE, lastUpdate);
        return retVal;
    }
}
