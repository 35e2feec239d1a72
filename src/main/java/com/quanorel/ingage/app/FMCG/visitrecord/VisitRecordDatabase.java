/*
 * Stores visit records in one SQLite table and reads them back as JsonVisitRecord objects,
 * JsonVisitEntityList objects or string maps. Each public data method takes the shared LOCK, opens
 * the database through the overridden getWritableDatabase, runs one statement or query, and closes
 * the database before returning, so no handle is held between calls. save stamps each row with the
 * current user's uid. The status and pending-record queries filter on that uid, while lookups by
 * record id do not. A record's integer status is written by save, updateEntityTypes and
 * updateStatus, and the list methods select rows by those values.
 */
package com.quanorel.ingage.app.FMCG.visitrecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are read back by column position, so the column order in CREATE_TABLE_SQL is part of the
 * read logic: 0 record_id, 1 agent_id, 2 agent_name, 3 entity_types, 4 url_item_map, 5
 * url_image_map, 6 start time, 7 status, 8 user_id. Inserting or reordering a column shifts every
 * indexed getter below.
 */
public class VisitRecordDatabase extends SQLiteOpenHelper {
    /**
     * Set by getInstance and never cleared here, so it keeps the helper built from the first
     * context passed in.
     */
    public static VisitRecordDatabase instance = null;
    /**
     * onUpgrade does nothing, so raising this value alone would leave an existing table exactly as
     * it was.
     */
    final static int DB_VERSION = 1;
    final static String TABLE_NAME = "visit_record";
    /** 用synchronized加锁，保证线程同步 */
    static final Object LOCK = new Object();
    /** 数据库中保存VisitRecord信息的表名 */
    final static String VISIT_RECORD_TABLE = "visit_record";
    /** 拜访记录的状态：未发送 */
    final static int STATUS_UNSENT = 1;
    /** 拜访记录的状态：待提交 */
    final static int STATUS_PENDING = 2;
    /** 拜访记录的状态：已提交 */
    final static int STATUS_SUBMITTED = 3;
    /** 拜访记录的状态：失败 */
    final static int STATUS_FAILED = 4;
    /** 拜访记录Id列名 */
    public final static String COLUMN_RECORD_ID = "record_id";
    /** 客户Id列名 */
    public final static String COLUMN_AGENT_ID = "agent_id";
    /** 客户名称列名 */
    public final static String COLUMN_AGENT_NAME = "agent_name";
    /** 拜访项目集合列名 */
    public final static String COLUMN_ENTITY_TYPES = "entity_types";
    /** 拜访记录地址列表映射列名 */
    public final static String COLUMN_URL_ITEM_MAP = "url_item_map";
    /** 图片地址集合列名 */
    public final static String COLUMN_URL_IMAGE_MAP = "url_image_map";
    /** 拜访记录开始日期列名 */
    public final static String COLUMN_START_TIME = "visit_record_start_time";
    /**
     * 拜访记录的状态 1 未发送 2 待提交 3 已提交 4 失败
     */
    public final static String COLUMN_STATUS = "status";
    /** 拜访记录相关用户Id列名 */
    public final static String COLUMN_USER_ID = "user_id";
    /** 建表语句 */
    public final static String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + VISIT_RECORD_TABLE + "  ( "
                    + COLUMN_RECORD_ID + " INTEGER, "
                    + COLUMN_AGENT_ID + " INTEGER, "
                    + COLUMN_AGENT_NAME + " TEXT, "
                    + COLUMN_ENTITY_TYPES + " TEXT, "
                    + COLUMN_URL_ITEM_MAP + " TEXT, "
                    + COLUMN_URL_IMAGE_MAP + " TEXT, "
                    + COLUMN_START_TIME + " TEXT, "
                    + COLUMN_STATUS + " INTEGER,"
                    + COLUMN_USER_ID + " INTEGER"
                    + " ) ";

    /**
     * Passes the table name as the database file name as well, so the file and its only table are
     * both called visit_record.
     */
    private VisitRecordDatabase(Context aContext) {
        this(aContext, VISIT_RECORD_TABLE, null, DB_VERSION);
    }

    /**
     * getInstance does not use this constructor; a helper built here uses the same schema and LOCK
     * but opens whatever database name the caller gives.
     */
    public VisitRecordDatabase(Context aContext, String aName,
                               SQLiteDatabase.CursorFactory aFactory, int aVersion) {
        super(aContext, aName, aFactory, aVersion);
    }

    private VisitRecordDatabase(Context aContext, String aName, int aVersion) {
        super(aContext, aName, null, aVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For any non-null db the instanceof test is true, so the table is created through
        // NBSSQLiteInstrumentation.execSQL; the same branch shape appears before every statement
        // below. IF NOT EXISTS makes a repeated create a no-op.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_TABLE_SQL);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL);
        }
    }

    /**
     * Left empty; with DB_VERSION at 1 there is no older schema to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 获取单例数据库操作对象的静态方法 */
    public static VisitRecordDatabase getInstance(Context aContext) {
        // Once instance is set, later calls return it and ignore their aContext argument.
        if (instance == null) {
            instance = new VisitRecordDatabase(aContext);
        }
        return instance;
    }

    /** 保存一次拜访记录 */
    public void save(long recordId, long agentId, String agentName,
                     JsonVisitEntityList jsonVisitEntityList,
                     String visitItemMapJson, String urlImageMapJson,
                     String startTime, int status) {
        // Deleting first and then replacing is what keeps one row per record id: the table
        // declares no primary key or unique column, so replace alone would act as a plain insert
        // and add a duplicate. Example: saving record 42 twice leaves one row holding the second
        // call's values.
        synchronized (LOCK) {
            SQLiteDatabase sdb = this.getWritableDatabase();
            String where = COLUMN_RECORD_ID + "=? ";
            String id = String.valueOf(recordId);
            String[] whereValue = {id};

            if (!(sdb instanceof SQLiteDatabase)) {
                sdb.delete(VISIT_RECORD_TABLE, where, whereValue);
            } else {
                NBSSQLiteInstrumentation.delete(sdb,VISIT_RECORD_TABLE, where, whereValue);
            }

            ContentValues cv = new ContentValues();
            cv.put(COLUMN_RECORD_ID, recordId);
            cv.put(COLUMN_AGENT_ID, agentId);
            cv.put(COLUMN_AGENT_NAME, agentName);
            // jsonVisitEntityList must not be null; the JSON string written here is what
            // queryEntityList later parses from column 3.
            cv.put(COLUMN_ENTITY_TYPES, jsonVisitEntityList.toJsonString());
            cv.put(COLUMN_URL_ITEM_MAP, visitItemMapJson);
            cv.put(COLUMN_URL_IMAGE_MAP, urlImageMapJson);
            cv.put(COLUMN_START_TIME, startTime);
            cv.put(COLUMN_STATUS, status);
            // The owner uid is taken from the currently loaded user at save time, not from an
            // argument; the per-user queries below match on this value.
            cv.put(COLUMN_USER_ID, UserPrefs.loadUser().getUid());

            if (!(sdb instanceof SQLiteDatabase)) {
                sdb.replace(VISIT_RECORD_TABLE, null, cv);
            } else {
                NBSSQLiteInstrumentation.replace(sdb,VISIT_RECORD_TABLE, null, cv);
            }

            // Closed on every call; the next method reopens it through getWritableDatabase.
            sdb.close();
        }
    }

    /** 更新一个拜访记录 */
    public void updateEntityTypes(long id, JsonVisitEntityList jsonVisitEntityList) {
        // Changes every row with this record id, whatever its current status; agent, urls, start
        // time and user are left as they were.
        synchronized (LOCK) {
            SQLiteDatabase sdb = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ENTITY_TYPES, jsonVisitEntityList.toJsonString());
            values.put(COLUMN_STATUS, JsonVisitRecord.STATUS_UPDATED);

            String[] wheres = {id + ""};
            if (!(sdb instanceof SQLiteDatabase)) {
                sdb.update(VISIT_RECORD_TABLE, values, COLUMN_RECORD_ID
                        + " = ?", wheres);
            } else {
                NBSSQLiteInstrumentation.update(sdb,VISIT_RECORD_TABLE, values, COLUMN_RECORD_ID
                        + " = ?", wheres);
            }

            sdb.close();
        }
    }

    /** 删除一个拜访记录 */
    public void deleteRecord(long id) {
        // The database is opened inside the LOCK block, so no other locked method can close it
        // before the delete runs.
        synchronized (LOCK) {
            SQLiteDatabase sdb = this.getWritableDatabase();
            // Removes every row with this id, for any user; an id with no row changes nothing.
            String where = COLUMN_RECORD_ID + "=?";
            String id1 = String.valueOf(id);
            String[] whereValue = {id1};

            if (!(sdb instanceof SQLiteDatabase)) {
                sdb.delete(VISIT_RECORD_TABLE, where, whereValue);
            } else {
                NBSSQLiteInstrumentation.delete(sdb,VISIT_RECORD_TABLE, where, whereValue);
            }

            sdb.close();
        }
    }

    /**
     * 获取当前的一次拜访记录中开启Item的类型集合
     *
     * @param recordId
     *            拜访记录的主键Id
     */
    public JsonVisitEntityList queryEntityList(long recordId) {
        synchronized (LOCK) {
            JsonVisitEntityList jsonVisitEntityList = null;
            SQLiteDatabase sdb = this.getWritableDatabase();
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_RECORD_ID + "=" + recordId;
            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }
            if (cursor != null) {
                // If several rows match, each pass overwrites the result, so the last row read
                // wins; with no matching row the method returns null.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        String entityListJson = cursor.getString(3);// 获取要保存的葛类item记录
                        // The object is assigned before parsing, so if the JSON text throws, the
                        // method still returns it, without a body or remark from that row, rather
                        // than null.
                        jsonVisitEntityList = new JsonVisitEntityList();
                        jsonVisitEntityList.setJsonBody(NBSJSONObjectInstrumentation.init(
                                entityListJson));
                        // Column 4 is url_item_map, so remark carries the item-url JSON, not the
                        // entity list.
                        jsonVisitEntityList.remark = cursor.getString(4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return jsonVisitEntityList;
        }
    }

    /**
     * 查询一个拜访记录并返回该拜访记录实例
     */
    public JsonVisitRecord queryRecord(long recordId) {
        synchronized (LOCK) {
            // Created before the query, so an id with no row still returns an object whose fields
            // keep their defaults; callers cannot detect a missing record by null.
            JsonVisitRecord jsonVisitRecord = new JsonVisitRecord();
            SQLiteDatabase sdb = this.getWritableDatabase();
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_RECORD_ID + "=" + recordId;

            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    jsonVisitRecord.recordId = cursor.getLong(0);
                    jsonVisitRecord.accountId = cursor.getLong(1);
                    jsonVisitRecord.accountName = cursor.getString(2);

                    // note takes column 4 (url_item_map) and remark takes column 6 (start time);
                    // entity_types and url_image_map are not loaded here.
                    jsonVisitRecord.note = cursor.getString(4);
                    jsonVisitRecord.remark = cursor.getString(6);
                    jsonVisitRecord.status= cursor.getInt(7);

                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return jsonVisitRecord;
        }
    }

    /**
     * 查询保存的拜访项目Item地址记录
     */
    public Map<String, String> getUrlItemMap(long recordId) {
        synchronized (LOCK) {
            // Stays null when no row has the id; otherwise it holds the map parsed from the last
            // matching row's column 4.
            Map<String, String> urlItemMap = null;
            SQLiteDatabase sdb = this.getWritableDatabase();
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_RECORD_ID + "=" + recordId;
            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String urlItemMapJson = cursor.getString(4);// 获取要保存的地址映射记录
                    urlItemMap = parseUrlMap(urlItemMapJson);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return urlItemMap;
        }
    }

    /**
     * Finds the current user's pending record and keeps it only when its stored start time equals
     * today's formatted date, so start times must be saved in exactly the
     * DateTimeFormatter.formatDate form. With several pending rows, only the last one read is
     * checked.
     */
    public long queryTodayRecordId() {
        synchronized (LOCK) {
            JsonVisitEntityList jsonVisitEntityList = new JsonVisitEntityList();
            SQLiteDatabase sdb = this.getWritableDatabase();
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_USER_ID + " = "
                    + UserPrefs.loadUser().getUid() + " and " + COLUMN_STATUS
                    + " = " + STATUS_PENDING;
            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }

            // If no pending row exists, recordId stays -1 and the result is -1 whichever branch
            // runs next.
            long recordId = -1;
            String startTime = "";
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    recordId = cursor.getLong(0);
                    startTime = cursor.getString(6);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            // The database is closed before deleteRecord runs; deleteRecord re-enters LOCK, since
            // Java monitors are reentrant, and opens the database again.
            sdb.close();

            String timeStamp = DateTimeFormatter.formatDate(System.currentTimeMillis());// 获取当前月日进行比较

            // Example: a pending record saved on an earlier day fails the string comparison, every
            // row with its id is deleted and -1 is returned; a record saved today keeps its id.
            if (!startTime.equals(timeStamp)) {
                deleteRecord(recordId);// 如果拜访开始日期和当前日期不符则删除记录 并返回-1
                recordId = -1;
            }

            return recordId;
        }
    }

    /**
     * Uses the same filter as queryTodayRecordId but with no date check and no deletion; it
     * returns null when nothing is pending, else the last matching row.
     */
    public JsonVisitRecord queryPendingRecord() {
        synchronized (LOCK) {
            JsonVisitRecord jsonVisitRecord = null;
            SQLiteDatabase sdb = this.getWritableDatabase();
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_USER_ID + " = "
                    + UserPrefs.loadUser().getUid() + " and " + COLUMN_STATUS
                    + " = " + STATUS_PENDING;
            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    jsonVisitRecord = new JsonVisitRecord();
                    jsonVisitRecord.recordId = cursor.getLong(0);
                    jsonVisitRecord.accountId = cursor.getLong(1);
                    jsonVisitRecord.accountName = cursor.getString(2);

                    jsonVisitRecord.note = cursor.getString(4);
                    jsonVisitRecord.remark = cursor.getString(6);
                    jsonVisitRecord.status= cursor.getInt(7);

                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();

            return jsonVisitRecord;
        }
    }

    /* 获取未发送过的拜访记录列表 */
    public ArrayList<JsonVisitRecord> listUnsentRecords() {
        synchronized (LOCK) {
            ArrayList<JsonVisitRecord> jsonVisitRecordList = new ArrayList<JsonVisitRecord>();
            SQLiteDatabase sdb = this.getWritableDatabase();
            // Only status 1 rows of the current user are listed; fields are mapped as in
            // queryRecord, and the count is written to the debug log before returning.
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_USER_ID + "="
                    + UserPrefs.loadUser().getUid() + " and "
                    + COLUMN_STATUS + "=" + STATUS_UNSENT;
            Cursor cursor = null;
             if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                 cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
             }
            if (cursor != null) {
                cursor.moveToFirst();// 从头开始
                while (!cursor.isAfterLast()) {// 还有就保存
                    JsonVisitRecord jsonVisitRecord = new JsonVisitRecord();
                    jsonVisitRecord.recordId = cursor.getLong(0);
                    jsonVisitRecord.accountId = cursor.getLong(1);
                    jsonVisitRecord.accountName = cursor.getString(2);
                    jsonVisitRecord.note = cursor.getString(4);
                    jsonVisitRecord.remark = cursor.getString(6);
                    jsonVisitRecord.status= cursor.getInt(7);

                    jsonVisitRecordList.add(jsonVisitRecord);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            DebugLog.logError("现在一共有多少条未发送","" + jsonVisitRecordList.size());
            return jsonVisitRecordList;
        }
    }

    // 更新一条数据的状态
    public void updateStatus(long recordId, int status) {
        synchronized (LOCK) {
            SQLiteDatabase sdb = this.getWritableDatabase();
            // status and recordId are numbers, so they go straight into the SQL text; every row
            // with that record id is changed, for any user.
            String sql = "update " + VISIT_RECORD_TABLE + " set "
                    + COLUMN_STATUS + " = " + status + " where "
                    + COLUMN_RECORD_ID + " = " + recordId;

            if (!(sdb instanceof SQLiteDatabase)) {
                sdb.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL(sdb, sql);
            }

            sdb.close();
        }
    }

    /** 获取需要继续发送的拜访结果列表 */
    public ArrayList<JsonVisitRecord> listNotDoneRecords() {
        synchronized (LOCK) {
            ArrayList<JsonVisitRecord> jsonVisitRecordList = new ArrayList<JsonVisitRecord>();
            SQLiteDatabase sdb = this.getWritableDatabase();
            // Selects every row of the current user except status 3, so unsent, pending, failed
            // and any other stored value such as 5 or 7 all come back. A NULL status also fails
            // the <> test in SQL, but save always stores an int.
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_USER_ID + " = "
                    + UserPrefs.loadUser().getUid() + " and "
                    + COLUMN_STATUS + "<>" + STATUS_SUBMITTED;
            Cursor cursor = null;
             if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                 cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
             }
            if (cursor != null) {
                cursor.moveToFirst();// 从头开始
                while (!cursor.isAfterLast()) {// 还有就保存
                    JsonVisitRecord jsonVisitRecord = new JsonVisitRecord();
                    jsonVisitRecord.recordId = cursor.getLong(0);
                    jsonVisitRecord.accountId = cursor.getLong(1);
                    jsonVisitRecord.accountName = cursor.getString(2);
                    jsonVisitRecord.note = cursor.getString(4);
                    jsonVisitRecord.remark = cursor.getString(6);
                    jsonVisitRecord.status= cursor.getInt(7);

                    jsonVisitRecordList.add(jsonVisitRecord);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return jsonVisitRecordList;
        }
    }

    /** 获取状态为5的拜访记录Id列表 */
    public ArrayList<Long> listStatusFiveRecordIds() {
        synchronized (LOCK) {
            ArrayList<Long> recordIds = new ArrayList<Long>();
            SQLiteDatabase sdb = this.getWritableDatabase();
            // Status 5 has no named constant in this class; only record ids are returned, in query
            // order.
            String sql =
                    "select * from " + VISIT_RECORD_TABLE + " where "
                            + COLUMN_USER_ID + " = "
                            + UserPrefs.loadUser().getUid() + " and "
                            + COLUMN_STATUS + " = " + "5";
            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();// 从头开始
                while (!cursor.isAfterLast()) {// 还有就保存
                    recordIds.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return recordIds;
        }
    }

    /** 获取状态为7的拜访记录Id列表 */
    public ArrayList<Long> listStatusSevenRecordIds() {
        synchronized (LOCK) {
            ArrayList<Long> recordIds = new ArrayList<Long>();
            SQLiteDatabase sdb = this.getWritableDatabase();
            // Same as the status 5 query but matching status 7; only ids are returned.
            String sql =
                    "select * from " + VISIT_RECORD_TABLE + " where "
                            + COLUMN_USER_ID + " = "
                            + UserPrefs.loadUser().getUid() + " and "
                            + COLUMN_STATUS + " = " + "7";
            Cursor cursor = null;
             if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                 cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
             }
            if (cursor != null) {
                cursor.moveToFirst();// 从头开始
                while (!cursor.isAfterLast()) {// 还有就保存
                    recordIds.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return recordIds;
        }
    }

    /**
     * 查询保存的拜访项目图片地址记录
     */
    public Map<String, String> getUrlImageMap(long recordId) {
        synchronized (LOCK) {
            // Same steps as getUrlItemMap, reading column 5, url_image_map, instead.
            Map<String, String> urlImageMap = null;
            SQLiteDatabase sdb = this.getWritableDatabase();
            String sql = "select * from " + VISIT_RECORD_TABLE + " where "
                    + COLUMN_RECORD_ID + "=" + recordId;
            Cursor cursor = null;
            if (!(sdb instanceof SQLiteDatabase)) {
                cursor = sdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(sdb, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String urlImageMapJson = cursor.getString(5);// 获取要保存的地址映射记录
                    urlImageMap = parseUrlMap(urlImageMapJson);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            sdb.close();
            return urlImageMap;
        }
    }

    /** 解析UrlImageMap或者UrlItemMap */
    private Map parseUrlMap(String urlImageMapJson) {
        // Fills a new map from each key of the JSON object, turning each value into text with
        // String.valueOf. On JSONException the map is returned as filled so far: empty if the text
        // did not parse, partial if a lookup failed.
        Map<String, String> map = new HashMap<String, String>();
        JSONObject urlString;
        try {
            urlString = NBSJSONObjectInstrumentation.init(urlImageMapJson);
            Iterator keyIter = urlString.keys();
            String key;
            Object value;
            while (keyIter.hasNext()) {
                key = String.valueOf(keyIter.next());
                value = urlString.get(key);
                String valueStr = String.valueOf(value);
                // Only the "orders" key is rewritten: its '&'-separated parts are joined with
                // commas. Example: "12&34&56" becomes "12,34,56". split drops trailing empty
                // parts, so "12&34&" becomes "12,34", while a leading '&' keeps an empty first
                // part, turning "&12" into ",12".
                if ("orders".equals(key) && valueStr.contains("&")) {// 拜访项目为订单的处理方式
                    String[] realValueArray = valueStr.split("&");
                    StringBuilder realValue = new StringBuilder();
                    for (int i = 0; i < realValueArray.length; i++) {
                        realValue.append(realValueArray[i]);
                        if (i < realValueArray.length - 1) {
                            realValue.append(",");
                        }
                    }
                    // When every part is empty, as in "&&", split returns no elements, the builder
                    // stays empty and the original "&&" is kept.
                    if (!TextUtils.isEmpty(realValue.toString()))
                        valueStr = realValue.toString();
                }

                // Each key and its final value is logged, including a rewritten orders value.
                DebugLog.logError("urlMap:", "key:" + key + "&*&*value:" + valueStr);

                map.put(key, valueStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Takes LOCK around opening the database. Callers that already hold LOCK re-enter it. LOCK is
     * always taken before the helper's own monitor, so both monitors are held while the database
     * opens.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (LOCK) {
            return super.getWritableDatabase();
        }
    }

}
