/*
 * Key-value settings store kept in one SQLite table of string keys and values, exposed through
 * SharedPreferences-style getters and an Editor. Every value is saved as text; the typed getters
 * read that string and parse it, and fall back to the default on a missing, empty or unparsable
 * value. Each put or remove writes at once, and commit and apply only close the helper. Reads and
 * clears close the database when done, and getWritableDatabase reopens it on the next call. For
 * any non-null handle, the database calls go through NBSSQLiteInstrumentation.
 */
package com.quanorel.ingage.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 数据库管理类 类似偏好设置
 */
public class PreferencesDbHelper extends SQLiteOpenHelper{

	public static final String DB_NAME = "SharedPreferences";//数据库名称
	public static final String TABLE_NAME = "SharedPreferences";//表名称
	public static final String COLUMN_KEY = "key";//列 关键词
	public static final String COLUMN_VALUE = "value";// 数据
	
	/**
	 * The last Editor handed out by edit; every call replaces it.
	 */
	Editor editor;
	/**
	 * Static, so it is shared by every helper instance in the process.
	 */
	static final Object LOCK = new Object();
	public PreferencesDbHelper(Context context) {
		// The database file and the table share the same name; the schema version is 1.
		super(context, DB_NAME, null, 1);
	}
	
	/**
	 * Each call makes a new Editor bound to this helper, and its puts write immediately.
	 */
	public SharedPreferences.Editor edit(){
		editor = new Editor(this);
		return editor;
	}

	@Override
	public void onCreate(android.database.sqlite.SQLiteDatabase sqLiteDatabase) {

		// The key is the primary key, so each key has at most one row.
		if (!( sqLiteDatabase instanceof  SQLiteDatabase)){
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS SharedPreferences " + " (key String primary key, value String)");
		}else {
			NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,"CREATE TABLE IF NOT EXISTS SharedPreferences " + " (key String primary key, value String)");
		}

	}

	@Override
	public void onUpgrade(android.database.sqlite.SQLiteDatabase sqLiteDatabase, int i, int i1) {
		
	}
	
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// The synchronized method locks this instance, and LOCK also serializes opens across
		// instances.
		synchronized (LOCK) {
			return super.getWritableDatabase();
		}
	}
	
	public String getString(String key, String defaultValue) {
		SQLiteDatabase db = getWritableDatabase();
		String sql = "select "+COLUMN_VALUE+" from "+TABLE_NAME+" where "+COLUMN_KEY+" = ?";
		String[] args = new String[]{String.valueOf(key)};
		Cursor cursor = null;

		if (!( db instanceof  SQLiteDatabase)){
			cursor = db.rawQuery(sql,args);
		}else {
			cursor = NBSSQLiteInstrumentation.rawQuery(db,sql,args);
		}
		// Keys are unique, so the loop reads at most one row.
		String value = null;
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				value = cursor.getString(0);
				cursor.moveToNext();
			}
			cursor.close();
			// An empty stored value is treated as missing, and the default is returned.
			if(!TextUtils.isEmpty(value)){
				// The database is closed on both exits; the next call reopens it through
				// getWritableDatabase.
				close();
				return value;
			}
		}
		value = defaultValue;
		close();
		return value;
	}

	public int getInt(String key,int defValue) {
		// The default is passed as text, so a missing key parses back to defValue; stored text
		// that does not parse, such as "abc", also returns defValue.
		String retString = getString(key, "" + defValue);
		try {
			if (!TextUtils.isEmpty(retString)) {
				defValue = Integer.valueOf(retString);
			}
		} catch (Exception e) {
		}
		return defValue;
	}



	public float getFloat(String key,float defValue) {
		// A float default such as 1.5 becomes "1.5" and parses back to the same value.
		String retString = getString(key, "" + defValue);
		try {
			if (!TextUtils.isEmpty(retString)) {
				defValue = Float.valueOf(retString);
			}
		} catch (Exception e) {
		}
		return defValue;
	}



	public boolean getBoolean(String key,boolean defValue) {
		String retString = getString(key, "" + defValue);
		try {
			if (!TextUtils.isEmpty(retString)) {
				// Boolean.valueOf never throws: "true" in any letter case gives true, and any
				// other text, such as "yes", gives false.
				defValue = Boolean.valueOf(retString);
			}
		} catch (Exception e) {
		}
		return defValue;
	}


	public long getLong(String key,long defValue) {
		String retString = getString(key, "" + defValue);
		try {
			if (!TextUtils.isEmpty(retString)) {
				defValue = Long.valueOf(retString);
			}
		} catch (Exception e) {
		}
		return defValue;
	}


	/**
	 * Every row becomes one map entry; an empty table gives an empty map.
	 */
	public Map<String, String> getAll() {
		Map<String, String> map =new HashMap<String, String>();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		if(!( db instanceof  SQLiteDatabase)){
			cursor = db.rawQuery("select "+COLUMN_KEY+","+COLUMN_VALUE+" from "+TABLE_NAME,null );
		}else {
			cursor = NBSSQLiteInstrumentation.rawQuery(db,"select "+COLUMN_KEY+","+COLUMN_VALUE+" from "+TABLE_NAME,null );
		}
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String value = cursor.getString(1);
				map.put(cursor.getString(0), value);
				cursor.moveToNext();
			}
			cursor.close();
		}
		
		
		close();
		return map;
	}


	/**
	 * Each put or remove writes to the table right away instead of batching until commit.
	 */
	public class Editor implements SharedPreferences.Editor{
		
		PreferencesDbHelper owner;
		
		public Editor(PreferencesDbHelper owner){
			this.owner = owner;
		}

		@Override
		public SharedPreferences.Editor putString(String key, String value) {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_KEY, key);
			cv.put(COLUMN_VALUE, value);
			SQLiteDatabase sql  = owner.getWritableDatabase();
			// replace inserts the row or overwrites the row for the same key, so a second put
			// replaces the first.
			if (!( sql instanceof  SQLiteDatabase)){
				sql.replace(TABLE_NAME, null, cv);
			}else {
				NBSSQLiteInstrumentation.replace(sql,TABLE_NAME, null, cv);
			}


			return this;
		}

		@Override
		public SharedPreferences.Editor putStringSet(String s, Set<String> set) {
			return this;
		}

		@Override
		public SharedPreferences.Editor putInt(String key, int value) {
			// Numbers and booleans are stored as their String.valueOf text; for example, putFloat
			// with 1.5f stores "1.5".
			putString(key, String.valueOf(value));
			return this;
		}

		@Override
		public SharedPreferences.Editor putLong(String key, long value) {
			putString(key, String.valueOf(value));
			return this;
		}

		@Override
		public SharedPreferences.Editor putFloat(String key, float value) {
			putString(key, String.valueOf(value));
			return this;
		}

		@Override
		public SharedPreferences.Editor putBoolean(String key, boolean value) {
			putString(key, String.valueOf(value));
			return this;
		}

		@Override
		public SharedPreferences.Editor remove(String s) {
			SQLiteDatabase sql =owner.getWritableDatabase();
			if (!( sql instanceof  SQLiteDatabase)){
				sql.delete(TABLE_NAME, COLUMN_KEY+"=?", new String[]{s});
			}else {
				NBSSQLiteInstrumentation.delete(sql,TABLE_NAME, COLUMN_KEY+"=?", new String[]{s});
			}
			return this;
		}

		@Override
		public SharedPreferences.Editor clear() {
			SQLiteDatabase sql =owner.getWritableDatabase();
			if (!( sql instanceof  SQLiteDatabase)){
				sql.delete(TABLE_NAME, null, null);
			}else {
				NBSSQLiteInstrumentation.delete(sql,TABLE_NAME, null, null);
			}
			// This close belongs to the enclosing helper, which is the same object as owner when
			// the editor came from edit.
			close();
			return this;
		}

		@Override
		public boolean commit() {
			// Always returns true; the changes are already written, so this only closes the
			// database.
			owner.close();
			return true;
		}

		@Override
		public void apply() {
			owner.close();
		}

	}
	
	public void clearAll() {

		// Deletes every row except those whose key contains menu, init or HOST. SQLite LIKE
		// ignores ASCII case, so a key such as "hostName" is kept and "userToken" is removed.
		SQLiteDatabase db = getWritableDatabase();
		if (!( db instanceof  SQLiteDatabase)){
			db.delete(TABLE_NAME, COLUMN_KEY + " not like '%menu%'" + " and " + COLUMN_KEY + " not like '%init%'"+ " and " + COLUMN_KEY + " not like '%HOST%' ", null);
		}else {
			NBSSQLiteInstrumentation.delete(db,TABLE_NAME, COLUMN_KEY + " not like '%menu%'" + " and " + COLUMN_KEY + " not like '%init%'"+ " and " + COLUMN_KEY + " not like '%HOST%' ", null);
		}

		close();
	}

}
