/*
 * Keeps reminder alarms in a local SQLite table and serialises access to it through one shared
 * LOCK object. Static helpers take an open database from getWritableDatabase and delete rows by
 * id, by item or by user; replaceAlarms stores the future alarms from a list and then asks
 * AlarmHelper to arm the earliest one. queryAlarms reads back every row of the current user. Most
 * helpers act only while a user is logged in, and the per-user filters read the user id from
 * UserPrefs.
 */
package com.quanorel.ingage.app.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmDatabaseHelper extends SQLiteOpenHelper {
	
	
	private static final String TABLE_NAME = "alarm";
	private static final String DATABASE_NAME = "alarm_database";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_USER_ID = "user_id";
	public static final String COLUMN_SYSTEM_ID = "system_id";
	public static final String COLUMN_SYSTEM_ITEM_ID = "system_item_id";
	public static final String COLUMN_TIME = "time";
	public static final String COLUMN_AHEAD_TIME = "ahead_time";
	public static final String COLUMN_FREQUENCY = "frequency";
	public static final String COLUMN_FINAL_FINISH_TIME = "finalFinishTime";
	public static final String COLUMN_INTERVAL = "interval";
	public static final String COLUMN_SCHEDULE_START_DATE = "scheduleStartDate";
	public static final String COLUMN_SCHEDULE_END_DATE = "scheduleEndDate";

	/**
	 * At version 2 the table has eleven columns; onCreate builds them all, while onUpgrade appends
	 * to a version 1 table the five that it lacks.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String CREATE_TABLE_SQL = 
			"CREATE TABLE "
					+ " " + TABLE_NAME + " " 
					+ " (" 
							+ COLUMN_ID +" INTEGER primary key, "
							+ COLUMN_USER_ID +" INTEGER, "
							+ COLUMN_SYSTEM_ID +" INTEGER,"
							+ COLUMN_SYSTEM_ITEM_ID +" INTEGER,"
							+ COLUMN_TIME +" INTEGER,"
							+ COLUMN_AHEAD_TIME +" INTEGER,"
							+ COLUMN_FREQUENCY +" INTEGER,"
							+ COLUMN_FINAL_FINISH_TIME +" INTEGER,"
							+ COLUMN_INTERVAL +" INTEGER,"
							+ COLUMN_SCHEDULE_START_DATE +" INTEGER,"
							+ COLUMN_SCHEDULE_END_DATE +" INTEGER "
					+ ") ";	 


	/**
	 * Shared by getWritableDatabase and every static helper so these calls never run at once on
	 * different threads; Java monitors are reentrant, so a helper that calls another on the same
	 * thread takes it again without blocking.
	 */
	static final Object LOCK = new Object();	
	public AlarmDatabaseHelper(Context context, String name, CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	public AlarmDatabaseHelper(Context context, String name, int version)
	{
		super(context, name, null, version);
	}

	public AlarmDatabaseHelper(Context context)
	{
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		if(db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL);
		} else {
			db.execSQL(CREATE_TABLE_SQL);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try {
			// Only the step from version 1 to 2 is handled; any other version pair leaves the
			// schema unchanged.
			if(oldVersion ==1 && newVersion==2){
				//升级处理
				if(db instanceof SQLiteDatabase) {
					// Each ALTER TABLE adds one INTEGER column with no default, so existing rows
					// read null in the new columns.
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_FREQUENCY +" INTEGER");
				} else {
					db.execSQL("ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_FREQUENCY +" INTEGER");
				}
				if(db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_FINAL_FINISH_TIME +" INTEGER");
				} else {
					db.execSQL("ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_FINAL_FINISH_TIME +" INTEGER");
				}
				if(db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_INTERVAL +" INTEGER");
				} else {
					db.execSQL("ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_INTERVAL +" INTEGER");
				}
				if(db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_SCHEDULE_START_DATE +" INTEGER");
				} else {
					db.execSQL("ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_SCHEDULE_START_DATE +" INTEGER");
				}
				if(db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_SCHEDULE_END_DATE +" INTEGER");
				} else {
					db.execSQL("ALTER TABLE " + TABLE_NAME +" ADD " + COLUMN_SCHEDULE_END_DATE +" INTEGER");
				}
			}
		} catch(Exception exp) {
			
		}
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase()
	{
		SQLiteDatabase db;
		
		// The inherited open runs under LOCK as well as this instance's monitor, so it cannot
		// overlap a static helper holding LOCK on another thread.
		synchronized (LOCK) {
			db = super.getWritableDatabase();
		}
		
		return db;
	}
	
	public static void deleteAlarm(final SQLiteDatabase db, final long alarmId)
	{
		synchronized (LOCK) {
			// When logged out the call does nothing and the row stays.
			if (UserPrefs.isLoggedIn()) {
				String[] whereArgs = {"" + alarmId};
				if(db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.delete(db, TABLE_NAME, COLUMN_ID + "=?", whereArgs);
				} else {
					db.delete(TABLE_NAME, COLUMN_ID + "=?", whereArgs);
				}				
			}
		}
	}

	public static void deleteAlarmsForItem(final SQLiteDatabase db, final long userId, final long systemId, final long systemItemId)
	{
		synchronized (LOCK) { 
			if (UserPrefs.isLoggedIn()) {
				
				// All three values must match, so this clears every alarm of one item for one
				// user, whatever its time.
				String[] whereArgs = {"" + userId, "" + systemId, "" + systemItemId};		
				if(db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.delete(db, TABLE_NAME, COLUMN_USER_ID + "=? and " + COLUMN_SYSTEM_ID + "=? and " + COLUMN_SYSTEM_ITEM_ID + "=?", whereArgs);
				} else {
					db.delete(TABLE_NAME, COLUMN_USER_ID + "=? and " + COLUMN_SYSTEM_ID + "=? and " + COLUMN_SYSTEM_ITEM_ID + "=?", whereArgs);
				}				
			}
		}
	}

	public static void deleteAlarmsForUser(final SQLiteDatabase db)
	{
		synchronized (LOCK) { 
			// Unlike the other deletes this does not test isLoggedIn; loadUser must return a user,
			// and every row with that uid is removed.
			String[] whereArgs = {UserPrefs.loadUser().getUid()};	
			
			if(db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.delete(db, TABLE_NAME, COLUMN_USER_ID + "=?", whereArgs);
			} else {
				db.delete(TABLE_NAME, COLUMN_USER_ID + "=?", whereArgs);
			}
		}
	}
	
	public static void replaceAlarms(Context context,final SQLiteDatabase db, final List<JsonAlarm> alarms) {
		synchronized (LOCK) {
			// A null or empty list returns at once without touching the table or rescheduling.
			if (UserPrefs.isLoggedIn() 
					&& alarms != null && !alarms.isEmpty()) {
				for (int index = 0; index < alarms.size(); index++) {
					final JsonAlarm alarm = alarms.get(index);
					// Old rows for the item go before the new one is inserted; when the list names
					// one item twice, only the last entry can remain.
					deleteAlarmsForItem(db, alarm.user_id, alarm.system_id, alarm.system_item_id);
					// An ahead_time of -1 or an alarm time already past skips the insert, so the
					// item ends with no stored alarm. Example: with now at 10:00, an alarm for
					// 09:59 is dropped and one for 10:05 is stored.
					if (alarm.ahead_time != -1l && alarm.getAlarmTime()>System.currentTimeMillis())	{
						DebugLog.logError("--添加提醒"+alarm.id, ""+new Date( alarm.getAlarmTime()).toLocaleString());
						final ContentValues values = alarm.getContentValues();	
						if(db instanceof SQLiteDatabase){
							NBSSQLiteInstrumentation.insert(db, TABLE_NAME, null, values);
						}else{
							db.insert(TABLE_NAME, null, values);
						}
						
						}
				}
				// Runs once after the whole list, still inside LOCK; the nested queryAlarms and
				// getWritableDatabase reenter the same monitor on this thread.
				AlarmHelper.scheduleNextAlarm(context);
			}
		}		
	}
	/**查询出当前用户的所有提醒
	 * 
	 * @param db
	 */
	public static ArrayList<JsonAlarm> queryAlarms(final SQLiteDatabase db) {
		synchronized (LOCK) {
			// Returned as is when logged out or when the user has no rows, so callers get an empty
			// list, never null.
			ArrayList<JsonAlarm> alarms = new ArrayList<JsonAlarm>();
			if (UserPrefs.isLoggedIn()) {	
				//先查询出符合userid的最近时间的提醒
				String minTimeSql = "select (" + COLUMN_TIME + "-" + COLUMN_AHEAD_TIME + ") " +
						"from " + TABLE_NAME + " " +
						"where " + COLUMN_USER_ID + " = "
						+ UserPrefs.loadUser().getUid()
						+ " " + " order by (" + COLUMN_TIME + "-"
						+ COLUMN_AHEAD_TIME + " " + ") ASC limit 0,1";	
				// The first query orders the user's rows by time minus ahead_time and keeps one;
				// the full listing below runs only when that query returns a row.
				Cursor cursor = null;
				if(db instanceof SQLiteDatabase){
					cursor = NBSSQLiteInstrumentation.rawQuery(db ,minTimeSql, null);
				}else{
					 cursor = db.rawQuery(minTimeSql, null);
				}
				if (cursor != null) {
					// moveToFirst on an empty result leaves the cursor after the last row, which
					// the next check catches.
					cursor.moveToFirst();
					if (!cursor.isAfterLast()) {
						cursor.getLong(0);
						//查询出符合条件的数据
						String sql = "select * from " + TABLE_NAME + " "
								+ "where " + COLUMN_USER_ID + " = "
								+ UserPrefs.loadUser().getUid();
						DebugLog.logError("select", sql);
						
						// This second query has no ORDER BY, so rows come back in no guaranteed
						// order and callers pick the earliest themselves, as scheduleNextAlarm
						// does.
						Cursor alarmCursor = null;
						if(db instanceof SQLiteDatabase){
							alarmCursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
						}else{
							alarmCursor = db.rawQuery(sql, null);
						}
						
						if (alarmCursor != null) {
							alarmCursor.moveToFirst();
							while (!alarmCursor.isAfterLast()) {
								final JsonAlarm jsonAlarm = new JsonAlarm();
								jsonAlarm.setCursor(alarmCursor);
								alarms.add(jsonAlarm);
								DebugLog.logError("--提醒"+jsonAlarm.id+"--时间", ""+new Date( jsonAlarm.time-jsonAlarm.ahead_time).toLocaleString());
								alarmCursor.moveToNext();
							}
							// Both cursors are closed before LOCK is released, the outer one after
							// the inner listing is done.
							alarmCursor.close();
						}						
					}
					cursor.close();
				}
			}
			return alarms;
		}
	}
}
