/*
 * Keeps a local SQLite table of colleague records, with each row tagged by the id of the logged-in
 * user who saved it. Server data comes in through the save methods, where replaceColleague writes
 * one row at a time. The query methods read active rows (status 1) ordered by lowercase pinyin.
 * The section builders then group those rows into alphabetical header rows plus an index map for a
 * side index bar. Static launchers start background threads for initial load, refresh, forced
 * refresh and pinyin filling. Most database work runs inside the shared static LOCK, and each
 * method opens the database and closes it again before returning.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.inviteColleagues.ContactInfo;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.MemoryCache;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpClientHolder;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ColleagueDbHelper extends SQLiteOpenHelper {

	public static final String TABLE_USERS = "users";
	
	public static final String DATABASE_NAME = "colleague";
	
	/**
	 * The stored key gets "_" plus the current user id, so each account keeps its own load time,
	 * e.g. "colleague_load_time_42".
	 */
	public static final String LOAD_TIME_KEY = "colleague_load_time";
	
	public static final String COLUMN_UID = "uid";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_ICON = "icon";
	public static final String COLUMN_PREFIX = "prefix";
	public static final String COLUMN_DEPART = "depart";
	public static final String COLUMN_POST = "post";
	public static final String COLUMN_TEL = "tel";
	public static final String COLUMN_MOBILE = "mobile";
	public static final String COLUMN_PASSPORT = "passport";
	public static final String COLUMN_EXT_NO = "extNo";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_PINYIN = "pinyin";
	public static final String COLUMN_SHORT_PINYIN = "short_pinyin";
	public static final String COLUMN_CURRENT_USER_ID = "current_user_id";
	public static final String COLUMN_UPDATED = "updated";
	public static final String COLUMN_DEPART_ID = "departId";
	
	public static final String INITED_KEY = "colleague_inited";
	
	/**
	 * One monitor shared by every helper instance, so writes and reads from different threads and
	 * different helper objects are serialized against each other.
	 */
	final static Object LOCK = new Object();
	
	/**
	 * initColleagues starts its init task only while this is false.
	 */
	public static boolean initLoaded = false;
	
	/**
	 * Set to true by forceRefreshColleagues before its thread is started.
	 */
	public static boolean forceRefresh = false;
	
	/**
	 * The default constructor opens at VERSION_3, so a database created at an earlier version goes
	 * through onUpgrade on first open.
	 */
	final static int VERSION_1 = 1;
	final static int VERSION_2 = 2;
	final static int VERSION_3 = 3;
	
	public ColleagueDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public ColleagueDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}
	
	/**
	 * Uses the database name "colleague", the default cursor factory and the current schema
	 * version.
	 */
	public ColleagueDbHelper(Context context) {
		this(context, DATABASE_NAME, null, VERSION_3);
	}

	/**
	 * Runs only when no database file exists yet, and creates the table with every column,
	 * including departId and short_pinyin. A fresh install therefore never needs the ALTER steps
	 * in onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// For any non-null db this instanceof test is true, so the call goes through the
		// instrumentation wrapper, which runs the same SQL.
		if (db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS users  (uid INTEGER primary key, name TEXT, icon TEXT, prefix TEXT,depart TEXT,post TEXT,tel TEXT,extNo TEXT,mobile TEXT,passport TEXT,status INTEGER,pinyin TEXT,current_user_id INTEGER,updated INTEGER,departId INTEGER,short_pinyin TEXT) ");
		} else {
			db.execSQL("CREATE TABLE IF NOT EXISTS users  (uid INTEGER primary key, name TEXT, icon TEXT, prefix TEXT,depart TEXT,post TEXT,tel TEXT,extNo TEXT,mobile TEXT,passport TEXT,status INTEGER,pinyin TEXT,current_user_id INTEGER,updated INTEGER,departId INTEGER,short_pinyin TEXT) ");
		}
	}

	/**
	 * SQLiteOpenHelper's default onDowngrade throws. This empty override lets an older app version
	 * open a newer file and keep its schema as it is.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The version checks fall through rather than being exclusive. Going from 1 to 3 runs both
	 * blocks, while going from 2 to 3 runs only the short_pinyin step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == VERSION_1) {
			// The exception is swallowed so that an ALTER failing on a table that already has the
			// column does not abort the upgrade.
			try{
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE users ADD departId INTEGER");
				} else {
					db.execSQL("ALTER TABLE users ADD departId INTEGER");
				}
			}catch(Exception e){
			}
			// After adding departId, every row from the old schema is deleted, so the table is
			// empty until colleagues are saved again.
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.delete(db, TABLE_USERS, null, null);
			} else {
				db.delete(TABLE_USERS, null, null);
			}
		}
		// Version 1 and version 2 tables both lack short_pinyin, so both get the column added
		// here.
		if(oldVersion == VERSION_2||oldVersion == VERSION_1){
			try{
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, "ALTER TABLE users ADD short_pinyin TEXT");
				} else {
					db.execSQL("ALTER TABLE users ADD short_pinyin TEXT");
				}
			}catch (Exception e){

			}
		}
		
	}
	
	/**
	 * Takes the shared LOCK first, then the helper's monitor, the same order the LOCK blocks use.
	 * Calls from inside other LOCK blocks re-enter without deadlock because Java monitors are reentrant.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (LOCK) {
			synchronized (this) {
				SQLiteDatabase db = super.getWritableDatabase();
				return db;
			}
		}
	}

	/**
	 * Splits a comma list, trims each piece and wraps it as an SQL string literal with inner
	 * quotes doubled. For example, "12, 34" becomes '12','34'. The result is pasted straight into
	 * IN (...) clauses. An empty piece, as in "1,,2", becomes the literal ''.
	 */
	private static String quoteIds(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(DatabaseUtils.sqlEscapeString(id.trim()));
		}
		return sb.toString();
	}

	/**
	 * Converts each id/name entry to a colleague row with updated 0 and the given owner id, and
	 * writes it unchanged, without touching pinyin.
	 */
	public void saveIdNames(ArrayList<JsonIdName> colleagues, long userId) {
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDatabase();
			// All rows are committed together when setTransactionSuccessful runs. If
			// replaceColleague throws partway through, endTransaction is never reached.
			db.beginTransaction();
			for (JsonIdName user : colleagues) {
				JsonColleague colleague = new JsonColleague();
				colleague.uid = user.id + "";
				colleague.name = user.name;
				colleague.status = user.status;
				colleague.pinyin = user.pinyin;
				colleague.updated = 0;
				colleague.currentUserId = userId;
				replaceColleague(db, colleague);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			// Closing here means the next getWritableDatabase call on this helper opens the file
			// again.
			db.close();

		}
	}
	
	/**
	 * 已登录时启动后台同步线程
	 */
	public static void startSync(Context context) {
		// The pinyin fill thread is started only for a logged-in user, and each call starts a new
		// thread.
		if(UserPrefs.isLoggedIn()){
			Thread sync = new Thread(new PinyinFillTask(context));
			sync.start();
		}
	}
	
	/**
	 * Computes two pinyin forms from the name and stores them on the matching row of the current
	 * user. The short form is the abbreviation from PinyinUtil. The full form joins each
	 * character's pinyin with commas, so a three-character name gives "p1,p2,p3".
	 */
	public static void updatePinyin(JsonColleague u, Context context) {
		synchronized (LOCK) {
			String shortPinyin;
			// A null or empty name yields an empty short form, which later skips the database
			// update entirely.
			if (u.name != null && !TextUtils.isEmpty(u.name)) {
				shortPinyin = PinyinUtil.toPinyinAbbrLower(u.name);
			} else {
				shortPinyin = "";
			}
			// A null name becomes an empty array, so the loop does nothing and pinyin stays "".
			char[] nameA = u.name != null ? u.name.toCharArray() : new char[0];
			String pinyin = "";
			for (int i = 0; i < nameA.length; i++) {
				String sigleChar = PinyinUtil.toPinyinLower(String.valueOf(nameA[i]));
				if (i == 0) {
					pinyin = sigleChar;
				} else {
					pinyin = pinyin + "," + sigleChar;
				}
			}
			// Nothing is written unless the abbreviation is non-empty, so rows whose names produce
			// no pinyin keep their old values.
			if(!TextUtils.isEmpty(shortPinyin)){
				Log.e("colleague_pinyin", pinyin);
				// This is a static method, so it opens its own helper and closes the database
				// afterwards.
				ColleagueDbHelper dbHelper = new ColleagueDbHelper(context);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues updateValues = new ContentValues();
				updateValues.put(COLUMN_SHORT_PINYIN, shortPinyin);
				updateValues.put(COLUMN_PINYIN, pinyin);
				// The owner comes from the saved login rather than from u.currentUserId. With no
				// stored uid, the match is against owner "0".
				String[] whereArgs = { getCurrentUserId(), u.uid };
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.update(db, TABLE_USERS, updateValues, COLUMN_CURRENT_USER_ID + "=? and " + COLUMN_UID + "=? ", whereArgs);
				} else {
					db.update(TABLE_USERS, updateValues, COLUMN_CURRENT_USER_ID + "=? and " + COLUMN_UID + "=? ", whereArgs);
				}
				db.close();
			}
		}
	}
	
	/**
	 * 获取当前用户id
	 * 
	 * @return userId id
	 */
	public static String getCurrentUserId() {
		// An empty or missing uid maps to "0". The SQL queries that append this value and the
		// Long.valueOf calls in the launchers therefore always get a number.
		String userId = UserPrefs.loadUser().getUid();
		return TextUtils.isEmpty(userId) ? "0" : userId;
	}
	
	/**
	 * Like saveIdNames, but it also normalizes pinyin for sectioning and copies the name into
	 * passport. The write happens in one transaction.
	 */
	public void saveIdNamesIndexed(ArrayList<JsonIdName> colleagues, long userId) {
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			Set<String> indexSet = new HashSet<String>();
			for (int i = 0; i < colleagues.size(); i++) {
				JsonColleague colleague = new JsonColleague();
				JsonIdName user = colleagues.get(i);
				colleague.uid = user.id + "";
				colleague.name = user.name;
				colleague.status = user.status;
				colleague.pinyin = user.pinyin;
				colleague.passport = user.name;
				colleague.updated = 0;
				colleague.currentUserId = userId;
				// Pinyin that does not start with an ASCII letter gets a leading "#". Empty pinyin
				// becomes just "#". Because '#' sorts before letters, the ORDER BY LOWER(pinyin)
				// in the queries puts these rows first, and the readers strip the first "#" again.
				// For example, "9abc" is stored as "#9abc", while "zhang" is stored unchanged.
				if (!TextUtils.isEmpty(colleague.pinyin)) {
					char letter = colleague.pinyin.charAt(0);
					boolean match = (letter >= 'a' && letter <= 'z')
							|| (letter >= 'A' && letter <= 'Z');
					// null or Punctuation or digital
					if (!match) {
						indexSet.add("#");
						colleague.pinyin = "#" + colleague.pinyin;
					} else {
						String firstLetter = colleague.pinyin.substring(0, 1);
						indexSet.add(firstLetter);
					}
				} else {
					colleague.pinyin = "#";
					indexSet.add("#");
				}
				replaceColleague(db, colleague);
			}
			db.setTransactionSuccessful();
			db.endTransaction();

			db.close();
		}
	}
	
	/**
	 * 更新数据库,标记为已更新
	 * 
	 * @param colleagues datas
	 * @param userId id
	 */
	public void saveColleaguesUpdated(ArrayList<JsonColleague> colleagues,
			long userId) {
		// Marks each colleague as updated (1), applies the same "#" pinyin normalization as
		// saveIdNamesIndexed and writes each row. The caller's objects are modified in place.
		synchronized (LOCK) {
			Set<String> indexSet = new HashSet<String>();
			SQLiteDatabase db = getWritableDatabase();
			for (int i = 0; i < colleagues.size(); i++) {
				JsonColleague colleague = colleagues.get(i);
				// These assignments change the caller's JsonColleague objects. Code that keeps the
				// list afterwards sees updated 1, the owner id and any added "#".
				colleague.updated = 1;
				if (!TextUtils.isEmpty(colleague.pinyin)) {
					char letter = colleague.pinyin.charAt(0);
					boolean match = (letter >= 'a' && letter <= 'z')
							|| (letter >= 'A' && letter <= 'Z');
					if (!match) {
						indexSet.add("#");
						colleague.pinyin = "#" + colleague.pinyin;
					} else {
						String firstLetter = colleague.pinyin.substring(0, 1);
						indexSet.add(firstLetter);
					}
				} else {
					colleague.pinyin = "#";
					indexSet.add("#");
				}
				colleague.currentUserId = userId;
				replaceColleague(db, colleague);
			}
			db.close();
		}
	}
	
	/**
	 * Inserts or overwrites one row, using the column values produced by the colleague object. The
	 * caller owns db and its transaction, and this method does not close it.
	 */
	public void replaceColleague(SQLiteDatabase db, JsonColleague data) {
		synchronized (LOCK) {
			// 没有uid、uid无效或未登录时不保存
			if(TextUtils.isEmpty(data.uid)||Integer.valueOf(data.uid)<=0||!UserPrefs.isLoggedIn() ){
				return;
			}

			ContentValues values = data.getContentValues();
			if (db instanceof SQLiteDatabase) {
				// uid alone is the primary key, so REPLACE drops any existing row with the same
				// uid, whatever its current_user_id, and inserts the new values.
				NBSSQLiteInstrumentation.replace(db, TABLE_USERS, null, values);
			} else {
				db.replace(TABLE_USERS, null, values);
			}
		}
	}
		
	/**
	 * Reads every remaining row of the cursor into a JsonColleague list, removing the first "#"
	 * from pinyin so "#9abc" comes back as "9abc". The cursor is not closed here, so callers must
	 * close it.
	 */
	public static ArrayList<JsonColleague> cursorToColleagues(Cursor cursor) {
		ArrayList<JsonColleague> users = new ArrayList<>();

		if (cursor != null) {
			// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped and
			// the list stays empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonColleague user = new JsonColleague();
				user.setCursor(cursor);
				if (!TextUtils.isEmpty(user.pinyin))
					user.pinyin = user.pinyin.replaceFirst("#", "");
				users.add(user);
				cursor.moveToNext();
			}
		}
		return users;
	}

	/**
	 * Turns rows that are already sorted by pinyin into a flat list with a header row before the
	 * first row of each initial. indexMap gives each header's position in that list. For example,
	 * pinyins "#12", "an", "ao", "bo" give titles [#, row, A, row, row, B, row] and indexMap {#:0,
	 * A:2, B:5}. Headers are added only on first sight, so rows must arrive grouped, as ORDER BY
	 * provides.
	 */
	public ColleagueSections cursorToSections(Cursor cursor) {
		Set<String> indexSet = new HashSet<String>();
		ColleagueSections pair = new ColleagueSections();
		ArrayList<JsonElementTitle> contacts = new ArrayList<JsonElementTitle>();
		HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
		// index counts every entry appended to contacts, headers and rows alike, so each stored
		// value equals the header's position in titles.
		int index = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonColleague user = new JsonColleague();
				user.setCursor(cursor);
				// The stored "#" prefix is stripped first. After that, non-letter pinyin is
				// recognized by its first character, not by the marker.
				if (!TextUtils.isEmpty(user.pinyin))
					user.pinyin = user.pinyin.replaceFirst("#", "");
				if (!TextUtils.isEmpty(user.pinyin)) {
					char letter = user.pinyin.charAt(0);
					boolean match = (letter >= 'a' && letter <= 'z')
							|| (letter >= 'A' && letter <= 'Z');
					// Initials are compared in upper case, so "an" and "Ao" share one "A" header.
					boolean noContain = !indexSet.contains(user.pinyin
							.toUpperCase().substring(0, 1));
					if (match) {
						if (noContain) {
							JsonElementTitleHref headerTitle = new JsonElementTitleHref();
							headerTitle.pinyin = user.pinyin.substring(0, 1)
									.toUpperCase();
							headerTitle.title = headerTitle.pinyin;
							headerTitle.name = headerTitle.pinyin;
							contacts.add(headerTitle);
							// The header is recorded at its own position, and then index moves
							// past it before the row itself is added.
							indexMap.put(headerTitle.name, index++);
							indexSet.add(user.pinyin.toUpperCase().substring(0,
									1));
						}
					} else {
						boolean c = !indexSet.contains("#");
						if (c) {
							JsonElementTitleHref headerTitle = new JsonElementTitleHref();
							headerTitle.pinyin = "#";
							headerTitle.title = "#";
							headerTitle.name = "#";

							contacts.add(headerTitle);
							indexMap.put(headerTitle.name, index++);

							indexSet.add("#");
						}
					}
				} else {
					// Rows with no pinyin are put in the "#" group, and their pinyin gets a "#"
					// prefix in the returned object.
					user.pinyin = "#" + user.pinyin;
					boolean c = !indexSet.contains("#");
					if (c) {
						JsonElementTitleHref headerTitle = new JsonElementTitleHref();
						headerTitle.pinyin = "#";
						headerTitle.title = "#";
						headerTitle.name = "#";

						contacts.add(headerTitle);
						indexMap.put(headerTitle.name, index++);

						indexSet.add("#");
					}
				}
				contacts.add(user);
				cursor.moveToNext();
				// Counts the row that was just added, keeping index in step with the size of
				// contacts.
				index++;
			}
		}
		pair.titles = contacts;
		pair.indexMap = indexMap;
		return pair;
	}
	
	/**
	 * Same grouping as cursorToSections, applied to a list already in memory. It changes each
	 * colleague's pinyin in place, stripping or adding "#", and expects the list to be grouped by
	 * initial.
	 */
	public ColleagueSections buildSections(ArrayList<JsonColleague> contacts) {
		Set<String> indexSet = new HashSet<String>();
		ColleagueSections pair = new ColleagueSections();
		ArrayList<JsonElementTitle> contacts1 = new ArrayList<JsonElementTitle>();
		HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
		int index = 0;
		// An empty input returns empty titles and an empty index map instead of going through the
		// loop.
		if (contacts.size() == 0) {
			pair.titles = contacts1;
			pair.indexMap = indexMap;
			return pair;
		}
		for (JsonColleague user : contacts) {
			if (!TextUtils.isEmpty(user.pinyin))
				user.pinyin = user.pinyin.replaceFirst("#", "");
			if (!TextUtils.isEmpty(user.pinyin)) {
				char letter = user.pinyin.charAt(0);
				boolean match = (letter >= 'a' && letter <= 'z')
						|| (letter >= 'A' && letter <= 'Z');
				boolean noContain = !indexSet.contains(user.pinyin
						.toUpperCase().substring(0, 1));
				if (match) {
					if (noContain) {
						JsonElementTitleHref headerTitle = new JsonElementTitleHref();
						headerTitle.pinyin = user.pinyin.substring(0, 1)
								.toUpperCase();
						headerTitle.title = headerTitle.pinyin;
						headerTitle.name = headerTitle.pinyin;
						contacts1.add(headerTitle);
						indexMap.put(headerTitle.name, index++);
						indexSet.add(user.pinyin.toUpperCase().substring(0, 1));
					}
				} else {
					boolean c = !indexSet.contains("#");
					if (c) {
						JsonElementTitleHref headerTitle = new JsonElementTitleHref();
						headerTitle.pinyin = "#";
						headerTitle.title = "#";
						headerTitle.name = "#";

						contacts1.add(headerTitle);
						indexMap.put(headerTitle.name, index++);

						indexSet.add("#");
					}
				}
			} else {
				user.pinyin = "#" + user.pinyin;
				boolean c = !indexSet.contains("#");
				if (c) {
					JsonElementTitleHref headerTitle = new JsonElementTitleHref();
					headerTitle.pinyin = "#";
					headerTitle.title = "#";
					headerTitle.name = "#";

					contacts1.add(headerTitle);
					indexMap.put(headerTitle.name, index++);

					indexSet.add("#");
				}
			}
			contacts1.add(user);
			index++;
		}
		pair.titles = contacts1;
		pair.indexMap = indexMap;
		return pair;
	}

	/**
	 * Loads all active colleagues of the current user, sorted case-insensitively by pinyin, and
	 * groups them into sections.
	 */
	public ColleagueSections querySections() {
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor;
			// The user id is appended as a number from getCurrentUserId, so a logged-out state
			// queries owner 0.
			String sql = "select * from users where " + COLUMN_CURRENT_USER_ID
					+ "=" + getCurrentUserId() + " and "
					+ COLUMN_STATUS + " = 1  order by LOWER("
					+ COLUMN_PINYIN + ") ASC";
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			ColleagueSections pair = new ColleagueSections();
			if (cursor != null) {
				pair = cursorToSections(cursor);
				cursor.close();
			}
			// The cursor is closed before the database, and the sections are built while both are
			// still open.
			db.close();
			return pair;
		}
	}
	
	/**
	 * Same as querySections, but limited to the department ids from the menu permissions when that
	 * list is non-empty. With no department ids, every active colleague of the user is returned.
	 */
	public ColleagueSections queryDepartSections() {
		synchronized (LOCK) {
			// The department id list is a comma string. It is passed through quoteIds, so spaces
			// around commas are trimmed.
			String departIdsStr = JsonMenuPermission.dimDepartIds();
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor;
			String sql = "select * from users where " 
					+ COLUMN_CURRENT_USER_ID+"="
					+ getCurrentUserId() 
					+ (TextUtils.isEmpty(departIdsStr)?"":(" and " +COLUMN_DEPART_ID +" in (" + quoteIds(departIdsStr) + ")")) 
					+ " and "+ COLUMN_STATUS + " = 1 "
					+ " order by LOWER("+ COLUMN_PINYIN + ") ASC";
			DebugLog.logError("selectColleagues", sql);
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			ColleagueSections pair = new ColleagueSections();
			if (cursor != null) {
				pair = cursorToSections(cursor);
				cursor.close();
			}
			db.close();
			return pair;
		}
	}
	
	/**
	 * Runs the department query and stores the result in the memory cache under the uid followed
	 * by "dimDepartIds", e.g. "42dimDepartIds".
	 */
	public ColleagueSections cacheDepartSections() {
		ColleagueSections sections = queryDepartSections();
		MemoryCache.getInstance().put(UserPrefs.loadUser().getUid()+"dimDepartIds", sections);
		return sections;
	}
	
	/**
	 * A static variant that returns plain colleague objects instead of sections. It opens its own
	 * helper with the same active-rows, pinyin-ordered query.
	 */
	public static ArrayList<JsonColleague> queryAllColleagues(Context context) {
		synchronized (LOCK) {
			ColleagueDbHelper dbHelper = new ColleagueDbHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor;
			String sql = "select * from users where " + COLUMN_CURRENT_USER_ID
					+ "=" + getCurrentUserId() + " and "
					+ COLUMN_STATUS + " = 1  order by LOWER("
					+ COLUMN_PINYIN + ") ASC";
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			ArrayList<JsonColleague> cs = new ArrayList<>();
			if (cursor != null) {
				cs = cursorToColleagues(cursor);
				cursor.close();
			}
			db.close();
			return cs;
		}
	}

	/**
	 * Builds an exclude list from the first two lists and an include list from selectedData, or
	 * else from selectedData1. It then queries the user's active rows that match both and groups
	 * them. An empty include list adds no IN clause, so all active colleagues except excluded ones
	 * are returned.
	 */
	public ColleagueSections querySectionsExcluding(
			ArrayList<JsonUser> arrayList,
			ArrayList<JsonUser> animationExcludeList,
			ArrayList<JsonUser> selectedData,
			ArrayList<JsonElementTitle> selectedData1, boolean needSelected) {
		synchronized (LOCK) {
			// The uids from arrayList and animationExcludeList are joined into one comma string,
			// e.g. "3" and "8" give "3,8".
			String excludeUids = "";
			if (arrayList != null)
				for (int i = 0; i < arrayList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = arrayList.get(i).uid;
					} else {
						excludeUids += "," + arrayList.get(i).uid;
					}
				}
			if (animationExcludeList != null)
				for (int i = 0; i < animationExcludeList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = animationExcludeList.get(i).uid;
					} else {
						excludeUids += "," + animationExcludeList.get(i).uid;
					}
				}
			// selectedData takes precedence whenever it is non-empty. selectedData1 is used only
			// otherwise.
			String includeUids = "";
			if(selectedData!=null&&!selectedData.isEmpty()){
				for (int i = 0; i < selectedData.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						includeUids = selectedData.get(i).uid;
					} else {
						includeUids += "," + selectedData.get(i).uid;
					}
				}
			}
			else if(selectedData1!=null){
				// Here, with needSelected true and an empty selectedData1, the method returns
				// empty sections instead of listing everyone.
				if (needSelected&& selectedData1.isEmpty()) {
					return new ColleagueSections();
				}
				for (int i = 0; i < selectedData1.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						// Only JsonUser and JsonIdName entries add an id. Other entries are
						// skipped, and while includeUids is still empty the next matching entry
						// starts the list, e.g. [user 5, header, idName 7] gives "5,7".
						if(selectedData1.get(i) instanceof JsonUser){
							includeUids = ((JsonUser)selectedData1.get(i)).uid;
						}else if(selectedData1.get(i) instanceof JsonIdName){
							includeUids = ((JsonIdName)selectedData1.get(i)).id+"";
						}
					} else {
						if(selectedData1.get(i) instanceof JsonUser){
							includeUids += "," +  ((JsonUser)selectedData1.get(i)).uid;
						}else if(selectedData1.get(i) instanceof JsonIdName){
							includeUids += "," +  ((JsonIdName)selectedData1.get(i)).id;
						}
					}
				}
			}
			
			SQLiteDatabase db = getWritableDatabase();
			// Each optional clause ends with " and ", so the mandatory owner and status conditions
			// always complete the WHERE clause.
			String sql = "select * from users where "
					+ (TextUtils.isEmpty(includeUids)?"": ( COLUMN_UID + " in ("
							+ quoteIds(includeUids) +") and ")) 
					+ (TextUtils.isEmpty(excludeUids)?"": ( COLUMN_UID + " not in ("
					+ quoteIds(excludeUids) +") and " ))
					+ COLUMN_CURRENT_USER_ID + "=" + getCurrentUserId() + " and " 
					+ COLUMN_STATUS  + " = 1 " 
					+ " order by LOWER(" + COLUMN_PINYIN + ") ASC";
			Cursor cursor;
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			ColleagueSections pair = new ColleagueSections();
			if (cursor != null) {
				pair = cursorToSections(cursor);
				cursor.close();
			}

			db.close();
			return pair;
		}
	}
	
	/**
	 * Same as querySectionsExcluding, with an extra departId IN clause from the menu permissions
	 * when that list is non-empty.
	 */
	public ColleagueSections queryDepartSectionsExcluding(
			ArrayList<JsonUser> arrayList,
			ArrayList<JsonUser> animationExcludeList,
			ArrayList<JsonUser> selectedData,
			ArrayList<JsonElementTitle> selectedData1, boolean needSelected) {
		synchronized (LOCK) {
			String excludeUids = "";
			if (arrayList != null)
				for (int i = 0; i < arrayList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = arrayList.get(i).uid;
					} else {
						excludeUids += "," + arrayList.get(i).uid;
					}
				}
			if (animationExcludeList != null)
				for (int i = 0; i < animationExcludeList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = animationExcludeList.get(i).uid;
					} else {
						excludeUids += "," + animationExcludeList.get(i).uid;
					}
				}
			String includeUids = "";
			if(selectedData!=null&&!selectedData.isEmpty()){
				for (int i = 0; i < selectedData.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						includeUids = selectedData.get(i).uid;
					} else {
						includeUids += "," + selectedData.get(i).uid;
					}
				}
			}
			else if(selectedData1!=null){
				// In this method the early empty result happens when needSelected is false and
				// selectedData1 is empty.
				if (!needSelected&& selectedData1.isEmpty()) {
					return new ColleagueSections();
				}
				for (int i = 0; i < selectedData1.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						if(selectedData1.get(i) instanceof JsonUser){
							includeUids = ((JsonUser)selectedData1.get(i)).uid;
						}else if(selectedData1.get(i) instanceof JsonIdName){
							includeUids = ((JsonIdName)selectedData1.get(i)).id+"";
						}
					} else {
						if(selectedData1.get(i) instanceof JsonUser){
							includeUids += "," +  ((JsonUser)selectedData1.get(i)).uid;
						}else if(selectedData1.get(i) instanceof JsonIdName){
							includeUids += "," +  ((JsonIdName)selectedData1.get(i)).id;
						}
					}
				}
			}
			
			SQLiteDatabase db = getWritableDatabase();
			String departIdsStr = JsonMenuPermission.dimDepartIds();
			// Clause order is include uids, exclude uids, owner, then optional departments, then
			// status. Each optional part supplies its own connecting " and ".
			String sql = "select * from users where "
					+ (TextUtils.isEmpty(includeUids)?"": ( COLUMN_UID + " in ("
							+ quoteIds(includeUids) +") and ")) 
					+ (TextUtils.isEmpty(excludeUids)?"": ( COLUMN_UID + " not in ("
					+ quoteIds(excludeUids) +") and " ))
					+ COLUMN_CURRENT_USER_ID + "=" + getCurrentUserId() 
					+ (TextUtils.isEmpty(departIdsStr)?"": " and departId" +" in (" + quoteIds(departIdsStr) + ")")
					+ " and "+ COLUMN_STATUS + " = 1 " 
					+ " order by LOWER(" + COLUMN_PINYIN + ") ASC";
			DebugLog.logError("select", sql);
			Cursor cursor;
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			ColleagueSections pair = new ColleagueSections();
			if (cursor != null) {
				pair = cursorToSections(cursor);
				cursor.close();
			}
			db.close();
			return pair;
		}
	}
	
	/**
	 * Takes the same selection arguments as the query methods. The sections it returns are built
	 * from phoneData by buildContactSections, without a database query.
	 */
	public ColleagueSections queryInviteSections(
			ArrayList<JsonUser> arrayList,
			ArrayList<JsonUser> animationExcludeList,
			ArrayList<JsonUser> selectedData,
			ArrayList<JsonElementTitle> selectedData1, boolean needSelected, List<ContactInfo> phoneData) {
		synchronized (LOCK) {
			String excludeUids = "";
			if (arrayList != null)
				for (int i = 0; i < arrayList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = arrayList.get(i).uid;
					} else {
						excludeUids += "," + arrayList.get(i).uid;
					}
				}
			if (animationExcludeList != null)
				for (int i = 0; i < animationExcludeList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = animationExcludeList.get(i).uid;
					} else {
						excludeUids += "," + animationExcludeList.get(i).uid;
					}
				}
			String includeUids = "";
			if(selectedData!=null&&!selectedData.isEmpty()){
				for (int i = 0; i < selectedData.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						includeUids = selectedData.get(i).uid;
					} else {
						includeUids += "," + selectedData.get(i).uid;
					}
				}
			}
			else if(selectedData1!=null){
				// The early empty result happens when needSelected is false and selectedData1 is
				// empty, in which case phoneData is ignored.
				if (!needSelected&& selectedData1.isEmpty()) {
					return new ColleagueSections();
				}
				for (int i = 0; i < selectedData1.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						if(selectedData1.get(i) instanceof JsonUser){
							includeUids = ((JsonUser)selectedData1.get(i)).uid;
						}else if(selectedData1.get(i) instanceof JsonIdName){
							includeUids = ((JsonIdName)selectedData1.get(i)).id+"";
						}
					} else {
						if(selectedData1.get(i) instanceof JsonUser){
							includeUids += "," +  ((JsonUser)selectedData1.get(i)).uid;
						}else if(selectedData1.get(i) instanceof JsonIdName){
							includeUids += "," +  ((JsonIdName)selectedData1.get(i)).id;
						}
					}
				}
			}
			
			ColleagueSections pair = new ColleagueSections();
			pair = buildContactSections(phoneData);
			return pair;
		}
	}
	
	/**
	 * Converts phone contacts into colleague objects and groups them by pinyin initial using the
	 * same header and index rules as buildSections. The contacts should already be grouped by
	 * initial.
	 */
	public ColleagueSections buildContactSections(List<ContactInfo> contacts) {
		Set<String> indexSet = new HashSet<String>();
		ColleagueSections pair = new ColleagueSections();
		ArrayList<JsonElementTitle> contacts1 = new ArrayList<JsonElementTitle>();
		HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
		int index = 0;
		// A null or empty contact list gives empty titles and an empty index map.
		if (contacts != null && contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				JsonColleague user = new JsonColleague();
				// Each entry is a new JsonColleague filled from the contact, so the caller's
				// ContactInfo objects are not modified.
				user.setContactBean(contacts.get(i));
				if (!TextUtils.isEmpty(user.pinyin))
					user.pinyin = user.pinyin.replaceFirst("#", "");
				if (!TextUtils.isEmpty(user.pinyin)) {
					char letter = user.pinyin.charAt(0);
					boolean match = (letter >= 'a' && letter <= 'z')
							|| (letter >= 'A' && letter <= 'Z');
					boolean noContain = !indexSet.contains(user.pinyin
							.toUpperCase().substring(0, 1));
					if (match) {
						if (noContain) {
							JsonElementTitleHref headerTitle = new JsonElementTitleHref();
							headerTitle.pinyin = user.pinyin.substring(0, 1).toUpperCase();
							headerTitle.title = headerTitle.pinyin;
							headerTitle.name = headerTitle.pinyin;
							contacts1.add(headerTitle);
							indexMap.put(headerTitle.name, index++);
							indexSet.add(user.pinyin.toUpperCase().substring(0, 1));
						}
					} else {
						boolean c = !indexSet.contains("#");
						if (c) {
							JsonElementTitleHref headerTitle = new JsonElementTitleHref();
							headerTitle.pinyin = "#";
							headerTitle.title = "#";
							headerTitle.name = "#";
							contacts1.add(headerTitle);
							indexMap.put(headerTitle.name, index++);
							indexSet.add("#");
						}
					}
				} else {
					user.pinyin = "#" + user.pinyin;
					boolean c = !indexSet.contains("#");
					if (c) {
						JsonElementTitleHref headerTitle = new JsonElementTitleHref();
						headerTitle.pinyin = "#";
						headerTitle.title = "#";
						headerTitle.name = "#";

						contacts1.add(headerTitle);
						indexMap.put(headerTitle.name, index++);

						indexSet.add("#");
					}
				}
				contacts1.add(user);
				index++;
			}
		}
		pair.titles = contacts1;
		pair.indexMap = indexMap;
		return pair;
	}
	
	/**
	 * Returns plain colleague objects for the selection, unsorted. Unlike the section queries, it
	 * returns an empty list when no include ids were gathered.
	 */
	public ArrayList<JsonColleague> queryColleagueList(
			ArrayList<JsonUser> arrayList,
			ArrayList<JsonUser> animationExcludeList,
			ArrayList<JsonUser> selectedData,
			ArrayList<JsonElementTitle> selectedData1, boolean needSelected) {
		synchronized (LOCK) {
			String excludeUids = "";
			if (arrayList != null)
				for (int i = 0; i < arrayList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = arrayList.get(i).uid;
					} else {
						excludeUids += "," + arrayList.get(i).uid;
					}
				}
			if (animationExcludeList != null)
				for (int i = 0; i < animationExcludeList.size(); i++) {
					if (TextUtils.isEmpty(excludeUids)) {
						excludeUids = animationExcludeList.get(i).uid;
					} else {
						excludeUids += "," + animationExcludeList.get(i).uid;
					}
				}
			String includeUids = "";
			if (selectedData != null && !selectedData.isEmpty()) {
				for (int i = 0; i < selectedData.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						includeUids = selectedData.get(i).uid;
					} else {
						includeUids += "," + selectedData.get(i).uid;
					}
				}
			} else if (selectedData1 != null) {
				// With needSelected true and an empty selectedData1, an empty list is returned at
				// once.
				if (needSelected && selectedData1.isEmpty()) {
					return new ArrayList<>();
				}
				for (int i = 0; i < selectedData1.size(); i++) {
					if (TextUtils.isEmpty(includeUids)) {
						if (selectedData1.get(i) instanceof JsonUser) {
							includeUids = ((JsonUser) selectedData1.get(i)).uid;
						} else if (selectedData1.get(i) instanceof JsonIdName) {
							includeUids = ((JsonIdName) selectedData1.get(i)).id
									+ "";
						}
					} else {
						if (selectedData1.get(i) instanceof JsonUser) {
							includeUids += ","
									+ ((JsonUser) selectedData1.get(i)).uid;
						} else if (selectedData1.get(i) instanceof JsonIdName) {
							includeUids += ","
									+ ((JsonIdName) selectedData1.get(i)).id;
						}
					}
				}
			}
			ArrayList<JsonColleague> cs = new ArrayList<>();
			// The database is opened only when there is at least one id to include, so the include
			// clause below is always present.
			if(!TextUtils.isEmpty(includeUids)){
				SQLiteDatabase db = getWritableDatabase();
				String sql = "select * from users where "
						+ (TextUtils.isEmpty(includeUids)?"": ( COLUMN_UID + " in ("
								+ quoteIds(includeUids) +") and ")) 
						+ (TextUtils.isEmpty(excludeUids)?"": ( COLUMN_UID + " not in ("
						+ quoteIds(excludeUids) +") and " ))
						+ COLUMN_CURRENT_USER_ID + "=" + getCurrentUserId() + " and "
						+ COLUMN_STATUS + " = 1 " ;
				Cursor cursor;
				if (db instanceof SQLiteDatabase) {
					cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
				} else {
					cursor = db.rawQuery(sql, null);
				}
				if (cursor != null) {
					cs = cursorToColleagues(cursor);
					cursor.close();
				}
				db.close();
			}
			return cs;
		}
	}
	
	
	/**
	 * 异步获取同事列表
	 * 
	 * @param ctx
	 *            context
	 */
	public static void initColleagues(Context ctx) {
		// Does nothing once initLoaded is true or when nobody is logged in. Each qualifying call
		// starts a new thread.
		if (!initLoaded && UserPrefs.isLoggedIn()) {
			// The id is captured now and passed to the task, so the task works with the account
			// that was logged in at call time.
			long userId = Long.valueOf(ColleagueDbHelper.getCurrentUserId());
			Thread sync = new Thread(new ColleagueInitTask(ctx, userId));
			sync.start();
		}
	}

	/**
	 * 同步同事数据
	 * 
	 * @param ctx
	 *            context
	 */
	public static void refreshColleagues(Context ctx) {
		// Starts a refresh thread on every call while logged in, with no initLoaded check.
		if (UserPrefs.isLoggedIn()) {
			long userId = Long.valueOf(ColleagueDbHelper.getCurrentUserId());
			Thread sync = new Thread(new ColleagueRefreshTask(ctx, userId));
			sync.start();
		}
	}

	/**
	 * 强制同步同事数据
	 * 
	 * @param ctx
	 *            context
	 */
	public static void forceRefreshColleagues(Context ctx) {
		if (UserPrefs.isLoggedIn()) {
			long userId = Long.valueOf(ColleagueDbHelper.getCurrentUserId());
			// The flag is set before the thread starts, so it is already true when the task begins
			// running.
			forceRefresh = true;
			Thread sync = new Thread(new ColleagueForceRefreshTask(ctx, userId));
			sync.start();
		}
	}
	
	
	/**
	 * Requests the given colleagues from the server on the calling thread, with a 30-second
	 * timeout. When the response's owner matches userId, or it has no header, they are saved to
	 * the table marked as updated, and the same objects are returned. Otherwise, or when nothing
	 * comes back, the result is an empty list.
	 */
	public ArrayList<JsonUser> fetchColleaguesByIds(Context ctx, String uids,
			long userId) {
		// uids is sent as a single parameter, e.g. "3,5", using the stored session.
		Url url = new Url("/mobile/colleague/list-by-ids.action");
		url.put("uids", uids);
		Response colleagueResponse = new ResponseHandler<>(JsonColleagues.class);
		Request request = new Request(url, colleagueResponse, UserPrefs
				.loadUser().getSession(), 1);
		try {
			// The longer timeout applies only to this load. The timeouts are reset right after a
			// load that succeeds.
			HttpClientHolder.setTimeout(30 * 1000);
			CacheManager.getInstance().loadWithPolicy(request);
			HttpClientHolder.resetTimeouts(ctx);
		} catch (IOException e) {
			Log.e("IOException", "IOException", e);
		}
		// After an IOException the handler may hold no element, and the null result then leads to
		// an empty list.
		JsonColleagues result = (JsonColleagues) colleagueResponse.getElement();
		ArrayList<JsonUser> data = new ArrayList<>();
		// A response whose header belongs to another account is dropped, so a reply arriving after
		// a user switch cannot fill this user's rows.
		if (result != null && result.header != null
				&& !("" + userId).equals(result.header.userId)) {
			// 返回的数据不属于当前用户，返回空列表
		} else {

			synchronized (LOCK) {
				if (result == null || result.colleages.isEmpty()) {
					// 没有可保存的数据
				} else {
					ColleagueDbHelper dbHelper = new ColleagueDbHelper(ctx);
					// saveColleaguesUpdated opens and closes its own connection through the same
					// helper.
					SQLiteDatabase db = dbHelper.getReadableDatabase();
					dbHelper.saveColleaguesUpdated(result.colleages, userId);
					db.close();
					dbHelper.close();
					// The returned objects already carry the changes made during saving, such as
					// updated 1 and any "#" pinyin prefix.
					data.addAll(result.colleages);
				}
			}
		}
		return data;
	}
	
	
	/**
	 * 已有加载时间时，异步更新
	 * 
	 * @param ctx
	 *            context
	 */
	public static void refreshIfExpired(Context ctx) {
		// A zero load time means no load has been recorded for this user, so no update thread is
		// started.
		long expiredTime = getLoadTime();
		if (expiredTime > 0 && UserPrefs.isLoggedIn()) {
			long userId = Long.valueOf(ColleagueDbHelper.getCurrentUserId());
			Thread sync = new Thread(new ColleagueUpdatesTask(ctx, userId));
			sync.start();
		}
	}

	/**
	 * Stores the time under the per-user key. commit writes synchronously before returning.
	 */
	public static void setLoadTime(long time) {
		AppContext
				.getInstance()
				.getPreferences()
				.edit()
				.putLong(LOAD_TIME_KEY + "_" + ColleagueDbHelper.getCurrentUserId(), time)
				.commit();
	}

	/**
	 * Returns 0 when nothing was stored for the current user.
	 */
	public static long getLoadTime() {
		return AppContext
				.getInstance()
				.getPreferences()
				.getLong(LOAD_TIME_KEY + "_" + ColleagueDbHelper.getCurrentUserId(), 0);
	}

	/**
	 * Reads the rows whose uid is in the comma list and whose owner is userId, in table order.
	 * Missing ids are silently absent, and an empty uids gives an empty list without opening the
	 * database.
	 */
	public ArrayList<JsonUser> queryUsersByIds(String uids, long userId) {
		ArrayList<JsonUser> userList;
		if (TextUtils.isEmpty(uids)) {
			userList = new ArrayList<>();

		} else {
			SQLiteDatabase db = getWritableDatabase();
			HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();

			userList = new ArrayList<>();
			// Only one trailing comma is removed, e.g. "3,4," becomes "3,4".
			if (uids != null && uids.endsWith(",")) {
				uids = uids.substring(0, uids.length() - 1);
			}
			Cursor cursor;
			// Unlike the section queries, this one has no status filter, so inactive colleagues
			// are returned as well.
			String sql = "select * from users where " + COLUMN_UID
					+ " in (" + quoteIds(uids) + ")  and " + COLUMN_CURRENT_USER_ID
					+ "=" + userId;
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			// The cursor is advanced before the row is stored, which is fine because setCursor has
			// already copied the current row.
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					JsonUser user = new JsonUser();
					user.setCursor(cursor);
					cursor.moveToNext();
					userList.add(user);
					userMap.put(user.uid, user);
				}
				cursor.close();
			}
			db.close();
		}
		return userList;
	}
	
	
	
	/**
	 * Like queryUsersByIds, but ids that are not found locally are then fetched from the server
	 * and appended after the local rows. That network call blocks the calling thread.
	 */
	public ArrayList<JsonUser> queryUsersByIdsFilled(String uids, long userId) {
		ArrayList<JsonUser> userList;
		if (TextUtils.isEmpty(uids)) {
			userList = new ArrayList<>();

		} else {
			SQLiteDatabase db = getWritableDatabase();
			HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();

			userList = new ArrayList<>();
			if (uids != null && uids.endsWith(",")) {
				uids = uids.substring(0, uids.length() - 1);
			}
			Cursor cursor;
			String sql = "select * from users where " + COLUMN_UID
					+ " in (" + quoteIds(uids) + ")  and " + COLUMN_CURRENT_USER_ID
					+ "=" + userId;
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					JsonUser user = new JsonUser();
					user.setCursor(cursor);
					cursor.moveToNext();
					userList.add(user);
					userMap.put(user.uid, user);
				}
				cursor.close();
			}
			db.close();
			// Collects ids with no local row. For example, uids "3,4,5" with only 4 stored gives
			// "3,5,".
			String[] splits = uids.split(",");
			String ids = "";
			for (int i = 0; i < splits.length; i++) {
				String uid = splits[i].trim();
				if (!TextUtils.isEmpty(uid) && userMap.get(uid) == null){
					ids += uid + ",";
				}
			}
			// 本地没有的同事从网络获取
			if (!TextUtils.isEmpty(ids) && !AppContext.offlineMode) {
				// Drops the trailing comma left by the loop before the ids are sent, so "3,5,"
				// becomes "3,5".
				ids = ids.substring(0,ids.length()-1);
				// This call is skipped in offline mode, and then only the local rows are returned.
				userList.addAll(fetchColleaguesByIds(
					CacheManager.getInstance().getContext(), ids, userId));
			}
		}
		return userList;
	}
	
	
	/**
	 * Same lookup as queryUsersByIds, but ordered by raw pinyin. Here the order is case-sensitive,
	 * and stored "#" prefixes sort first.
	 */
	public ArrayList<JsonUser> queryUsersByIdsSorted(String uids, long userId) {
		ArrayList<JsonUser> userList;
		if (TextUtils.isEmpty(uids)) {
			userList = new ArrayList<>();

		} else {
			SQLiteDatabase db = getWritableDatabase();
			HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();

			userList = new ArrayList<>();
			if (uids != null && uids.endsWith(",")) {
				uids = uids.substring(0, uids.length() - 1);
			}
			// userId comes from the caller, not from the saved login, so any owner's rows can be
			// read.
			String sql = "select * from users where " + COLUMN_UID
					+ " in (" + quoteIds(uids) + ")  and " + COLUMN_CURRENT_USER_ID
					+ "=" + userId + " order by " + COLUMN_PINYIN + " ASC";
			Cursor cursor;
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					JsonUser user = new JsonUser();
					user.setCursor(cursor);
					cursor.moveToNext();
					userList.add(user);
					userMap.put(user.uid, user);
				}
				cursor.close();
			}
			db.close();
		}
		return userList;
	}
	
	/**
	 * Returns colleague objects for the comma list, ordered by stored pinyin. Unlike
	 * cursorToColleagues, it does not strip any "#" prefix.
	 */
	public ArrayList<JsonColleague> queryColleaguesByIdsSorted(String uids, long userId) {
		ArrayList<JsonColleague> userList;
		if (TextUtils.isEmpty(uids)) {
			userList = new ArrayList<>();

		} else {
			SQLiteDatabase db = getWritableDatabase();
			userList = new ArrayList<>();
			if (uids != null && uids.endsWith(",")) {
				uids = uids.substring(0, uids.length() - 1);
			}
			String sql = "select * from users where " + COLUMN_UID
					+ " in (" + quoteIds(uids) + ")  and " + COLUMN_CURRENT_USER_ID
					+ "=" + userId + " order by " + COLUMN_PINYIN + " ASC";
			Cursor cursor;
			if (db instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			} else {
				cursor = db.rawQuery(sql, null);
			}
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					JsonColleague user = new JsonColleague();
					user.setCursor(cursor);
					cursor.moveToNext();
					userList.add(user);
				}
				cursor.close();
			}
			db.close();
		}
		return userList;
	}
	
	/**
	 * 清除同事信息
	 */
	public void clearColleagues() {
		// Deletes every row for every owner, not only the current user's rows.
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDatabase();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.delete(db, TABLE_USERS, null, null);
			} else {
				db.delete(TABLE_USERS, null, null);
			}
			db.close();
		}
	}

	/**
	 * Holds the result of sectioning. titles mixes header entries and colleague rows in display
	 * order, and indexMap maps each header name ("A", "#") to its position in titles. It is an
	 * inner class, so an instance is tied to a helper.
	 */
	public class ColleagueSections {
		/**
		 * Starts empty, so a section object returned early always has a non-null, empty list.
		 */
		public ArrayList<JsonElementTitle> titles = new ArrayList<>();
		/**
		 * Keys are upper-case initials or "#". Values are positions in titles, and each key
		 * appears only once.
		 */
		public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	}
}
