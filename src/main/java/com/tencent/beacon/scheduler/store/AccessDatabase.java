/*
 * Persists scheduled IP lists in the SQLite table access_tbl, one row per (apn, domain) pair.
 * saveRecords upserts each domain of an AccessRecord with a shared apn_lasttime. After any insert,
 * it deletes every row of the least recently used APN when the number of distinct APNs exceeds the
 * configured maxApnCount. loadRecord rebuilds an AccessRecord from one APN's rows, and
 * updateApnUseTime refreshes apn_lasttime to mark that APN as recently used. The data methods
 * synchronize on the instance, and all database calls go through an instrumentation wrapper around
 * SQLiteDatabase.
 */
package com.tencent.beacon.scheduler.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.beacon.scheduler.core.SchedulerContext;
import com.tencent.beacon.scheduler.core.config.AccessSettings;
import com.tencent.beacon.scheduler.util.Logger;

import java.util.Iterator;
import java.util.Map;

public final class AccessDatabase extends SQLiteOpenHelper implements AccessStore {
    private static AccessDatabase instance = null;

    private AccessDatabase(Context context,
                           String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        // Always opens with the default cursor factory and schema version 1, whatever values the
        // caller passes.
        super(context, name, null, 1);
    }

    /**
     * Creates the helper lazily with the scheduler context; SQLiteOpenHelper opens or creates the
     * file only on the first getWritableDatabase or getReadableDatabase call.
     */
    public static AccessDatabase getInstance() {
        if (null == instance) {
            instance = new AccessDatabase(SchedulerContext.getContext(), "access.db", null, 1);
        }

        return instance;
    }

    /**
     * Upserts a row keyed by apn and domain; returns true only when a new row was inserted, and
     * false for an update or a failed insert.
     */
    private synchronized boolean saveIpRecord(String apnName, AccessRecord.IpRecord record,
                                              long useTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("iplist", record.getIpList());
        cv.put("schedule_lasttime", record.getScheduleTime());
        cv.put("apn_lasttime", useTime);

        // update returns the number of affected rows, so 0 means no row exists yet for this apn
        // and domain pair.
        long ret = NBSSQLiteInstrumentation.update(db, "access_tbl", cv, "apn=? and domain=?",
                new String[]{apnName, record.getDomain()});
        if (0 == ret) {
            // The key columns are added only for the insert path, because the update matched on
            // them through its where clause.
            cv.put("apn", apnName);
            cv.put("domain", record.getDomain());
            ret = NBSSQLiteInstrumentation.insert(db, "access_tbl", null, cv);
            Logger.debug("DataAccessDBImpl",
                    "insert record...ret:" + ret + ",apnName:" + apnName
                            + ",domain:" + record.getDomain() + ",ip:" + record
                            .getIpList());
            // insert returns -1 on failure, which maps to false.
            return -1 != ret;
        } else {
            Logger.debug("DataAccessDBImpl",
                    "update record...ret:" + ret + ",apnName:" + apnName
                            + ",domain:" + record.getDomain() + ",ip:" + record
                            .getIpList());
        }

        return false;
    }

    @Override
    public final synchronized void saveRecords(AccessRecord record) {
        if (null != record) {
            boolean isNeedRemoveIfNeeded = false;
            Map<String, AccessRecord.IpRecord> ipRecords = record.getIpRecords();
            Iterator<AccessRecord.IpRecord> iter = ipRecords.values().iterator();
            // A single timestamp is taken before the loop so every domain row of this save carries
            // the same apn_lasttime.
            long lasttime = System.currentTimeMillis();
            while (iter.hasNext()) {
                // The save call sits on the left of the ||, so it runs for every record even after
                // the flag has become true.
                isNeedRemoveIfNeeded = saveIpRecord(record.getApnName(), iter.next(), lasttime)
                        || isNeedRemoveIfNeeded;
            }

            // Pruning is tried only after at least one insert, since in this class only an insert
            // can add a new APN.
            if (isNeedRemoveIfNeeded) {
                Logger.info("DataAccessDBImpl", "removeRecordIfNeeded...");
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = null;
                String apn = "";

                try {
                    // Groups by apn and orders by apn_lasttime ascending, giving one row per APN
                    // with the least recently used first; for example, with maxApnCount 3 and four
                    // stored APNs, the first one is chosen, and at most one APN is removed per
                    // save.
                    if (
                        // query APN count
                            (null != (cursor = NBSSQLiteInstrumentation.query(
                                    db, "access_tbl",
                                    new String[]{"apn",},
                                    null, null, "apn", null, "apn_lasttime")))
                                    // APN count > max apn count
                                    && (cursor.getCount() > AccessSettings.getInstance().config.maxApnCount)
                                    // found oldest apn
                                    && cursor.moveToFirst()
                                    && !TextUtils.isEmpty(apn = cursor.getString(cursor.getColumnIndex("apn")))) {
                        Logger.info("DataAccessDBImpl",
                                "removeRecordIfNeeded...found oldest apn:" + apn);
                    }
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }

                // apn stays "" unless every condition above held, so no delete happens otherwise;
                // when it runs, the delete removes all domain rows of that APN.
                if (!TextUtils.isEmpty(apn)) {
                    long delRet = NBSSQLiteInstrumentation.delete(db, "access_tbl", "apn=?",
                            new String[]{apn});
                    Logger.info("DataAccessDBImpl",
                            "removeRecordIfNeeded...delete apn:" + apn + ", ret:" + delRet);
                }
            }
        }
    }

    @Override
    public final synchronized AccessRecord loadRecord(String apnName) {
        AccessRecord record = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = NBSSQLiteInstrumentation.query(db, "access_tbl", null, "apn=?",
                    new String[]{apnName}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                record = new AccessRecord(apnName);
                while (true) {
                    record.addIpRecord(new AccessRecord.IpRecord(cursor.getString(cursor
                            .getColumnIndex("domain")),
                            cursor.getLong(cursor.getColumnIndex("schedule_lasttime")),
                            cursor.getString(cursor.getColumnIndex("iplist"))));
                    cursor.getLong(cursor.getColumnIndex("apn_lasttime"));

                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return record;
    }

    @Override
    public final synchronized void updateApnUseTime(String apnName) {
        // Stamps the current time on every row of the APN; an unknown APN updates 0 rows, and that
        // is only logged.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("apn_lasttime", Long.valueOf(System.currentTimeMillis()));
        long ret = NBSSQLiteInstrumentation.update(db, "access_tbl", cv, "apn=?",
                new String[]{apnName});
        Logger.debug("DataAccessDBImpl", "updateApnUseTime... for apn:" + apnName
                + ",updateRet:" + ret);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            NBSSQLiteInstrumentation.execSQL(db,
                    "CREATE TABLE IF NOT EXISTS access_tbl (key INTEGER PRIMARY KEY AUTOINCREMENT,apn TEXT,domain TEXT,iplist TEXT,apn_lasttime INTEGER,schedule_lasttime INTEGER);");
            Logger.debug("DataAccessDBImpl", "db created.");
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debug("DataAccessDBImpl", "db create failed.", ex);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
