/*
 * Persists single typed values under a string key in a one-table SQLite store, acting as a small
 * key-value cache. saveValue encodes the value as text with a type code, readValue decodes the
 * last matching row, and the typed getters turn a missing or mismatched value into a default.
 * Every database operation runs under the shared LOCK, gets the singleton's writable database and
 * closes it afterwards. JsonElement values are stored with their class name and rebuilt by
 * reflection through a no-argument constructor and setJsonBody.
 */
package com.quanorel.ingage.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public class TransmitDataDb extends SQLiteOpenHelper {

	/**
	 * Created lazily by getInstance; the record methods reach it through the application context
	 * from CacheManager.
	 */
	public static TransmitDataDb instance;
	
	static final int DATABASE_VERSION = 1;
	static final String DATABASE_NAME = "transmit_data", TABLE_NAME = "transmit_data_name";
	/**
	 * These codes are written to data_type and select the decoder in readValue, so changing a
	 * value breaks rows that are already stored.
	 */
	static final int TYPE_INT = 1;
	static final int TYPE_DOUBLE = 2;
	static final int TYPE_FLOAT = 3;
	static final int TYPE_STRING = 4;
	static final int TYPE_BOOLEAN = 5;
	static final int TYPE_JSON = 6;
	static final int TYPE_LONG = 7;

	private static final String COLUMN_IDENTIFYING = "data_identifying";
	private static final String COLUMN_TYPE = "data_type";
	private static final String COLUMN_CONTENT = "data_content";
	private static final String COLUMN_ANALYSIS_NAME = "analysis_name";
	private static final String COLUMN_STATUS = "data_status";

	// SQLITE
	public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "  ( " + COLUMN_IDENTIFYING + " TEXT, " + COLUMN_TYPE + " INTEGER, " + COLUMN_CONTENT + " TEXT, " + COLUMN_ANALYSIS_NAME
			+ " TEXT, " + COLUMN_STATUS + " INTEGER " + ") ";

	private static final int STATUS_PENDING = 1;
	private static final int STATUS_SENT = 2;

	/**
	 * Shared by getWritableDatabase and every record method. Java monitors are reentrant, so
	 * taking it again inside saveRecord does not deadlock.
	 */
	static final Object LOCK = new Object();

	private TransmitDataDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public TransmitDataDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private TransmitDataDb(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Either branch runs CREATE_TABLE_SQL; the else branch goes through the instrumentation
		// wrapper.
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(CREATE_TABLE_SQL);
		} else {
			NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL);
		}
	}

	/**
	 * Empty, so raising DATABASE_VERSION on its own leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public static TransmitDataDb getInstance(Context context) {
		if (instance == null) {
			instance = new TransmitDataDb(context);
		}
		return instance;
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		synchronized (LOCK) {
			return super.getWritableDatabase();
		}

	}

	/**
	 * The table has no key constraint, so replace acts as a plain insert. The delete before it is
	 * what keeps at most one row per identifier.
	 */
	private static void saveRecord(String identifying, long type, String content, String analysis, int status) {
		synchronized (LOCK) {
			SQLiteDatabase db = TransmitDataDb.getInstance(CacheManager.getInstance().getContext()).getWritableDatabase();
			String where = COLUMN_IDENTIFYING + "=? ";
			String[] whereArg = { identifying };
			if (!(db instanceof SQLiteDatabase)) {
				db.delete(TABLE_NAME, where, whereArg);
			} else {
				NBSSQLiteInstrumentation.delete(db, TABLE_NAME, where, whereArg);
			}
			ContentValues value = new ContentValues();
			value.put(COLUMN_IDENTIFYING, identifying);
			value.put(COLUMN_TYPE, type);
			value.put(COLUMN_CONTENT, content);
			value.put(COLUMN_ANALYSIS_NAME, analysis);
			value.put(COLUMN_STATUS, status );
			if (!(db instanceof SQLiteDatabase)) {
				db.replace(TABLE_NAME, null, value);
			} else {
				NBSSQLiteInstrumentation.replace(db, TABLE_NAME, null, value);
			}
			db.close();
		}
	}
	/**
	 * Without the delete that saveRecord does, repeated calls add duplicate rows; readValue then
	 * returns the last one.
	 */
	private static void insertRecord(String identifying, long type, String content, String analysis, int status) {
		synchronized (LOCK) {
			SQLiteDatabase db = TransmitDataDb.getInstance(CacheManager.getInstance().getContext()).getWritableDatabase();
			ContentValues value = new ContentValues();
			value.put(COLUMN_IDENTIFYING, identifying);
			value.put(COLUMN_TYPE, type);
			value.put(COLUMN_CONTENT, content);
			value.put(COLUMN_ANALYSIS_NAME, analysis);
			value.put(COLUMN_STATUS, status );
			if (!(db instanceof SQLiteDatabase)) {
				db.replace(TABLE_NAME, null, value);
			} else {
				NBSSQLiteInstrumentation.replace(db, TABLE_NAME, null, value);
			}
			db.close();
		}
	}
	/**
	 * Removes every row with this exact identifier.
	 */
	private static void deleteRecord(String identifying ) {
		synchronized (LOCK) {
			SQLiteDatabase db = TransmitDataDb.getInstance(CacheManager.getInstance().getContext()).getWritableDatabase();
			String where = COLUMN_IDENTIFYING + "=? ";
			String[] whereArg = { identifying };
			if (!(db instanceof SQLiteDatabase)) {
				db.delete(TABLE_NAME, where, whereArg);
			} else {
				NBSSQLiteInstrumentation.delete(db, TABLE_NAME, where, whereArg);
			}
			db.close();
		}
	}

	/**
	 * Booleans are stored as "1" or "0", and numbers through their toString text. Any value of
	 * another type falls through to the JsonElement cast: a non-JsonElement throws
	 * ClassCastException and null throws NullPointerException. JSON values keep their class name
	 * so that buildObject can restore them.
	 */
	public static void saveValue(String key, Object value ) {
		if (value instanceof String) {
			saveRecord( key, TYPE_STRING, (String) value, null, STATUS_PENDING );
		} else if (value instanceof Integer) {
			saveRecord( key, TYPE_INT, ((Integer) value ) + "", null, STATUS_PENDING );
		} else if (value instanceof Double) {
			saveRecord( key, TYPE_DOUBLE, ((Double) value ) + "", null, STATUS_PENDING);
		} else if (value instanceof Float) {
			saveRecord( key, TYPE_FLOAT, ((Float) value ) + "", null, STATUS_PENDING);
		} else if (value instanceof Boolean) {
			saveRecord( key, TYPE_BOOLEAN, ((Boolean) value ) ? "1" : "0", null, STATUS_PENDING);
		} else if (value instanceof Long) {
			saveRecord( key, TYPE_LONG, ((Long) value ) + "", null, STATUS_PENDING);
		} else {
			saveRecord( key, TYPE_JSON, ((JsonElement) value).toString, value.getClass().getName(), STATUS_PENDING);
		} 
	}

	private static Object readValue(String identifying ) {
		synchronized (LOCK) {
			Object result = null;
			JSONObject obj = null ;
			SQLiteDatabase db = TransmitDataDb.getInstance(CacheManager.getInstance().getContext()).getWritableDatabase();
			// LIKE treats % and _ in identifying as wildcards, so such keys can match other rows.
			String querySql = "select * from " + TABLE_NAME + " where " + COLUMN_IDENTIFYING + " like ?";
			String[] queryArgs = { identifying };
			Cursor cursor;
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.rawQuery( querySql, queryArgs );
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery( db, querySql, queryArgs );
			}
			try {
				if (cursor != null) {
					// With no rows the cursor stays before the first row and the result stays
					// null. An unknown type code also yields null.
					cursor.moveToLast();
					if (!cursor.isBeforeFirst()) {
						int type = cursor.getInt( 1 );
						String content = cursor.getString( 2);
						if ( type == TYPE_DOUBLE ) {
							result = parseDouble( content );
						} else if ( type == TYPE_INT ) {
							result = parseInt( content );
						} else if ( type == TYPE_FLOAT ) {
							result = parseFloat( content );
						} else if ( type == TYPE_BOOLEAN ) {
							result = parseBoolean( content );
						} else if ( type == TYPE_STRING ) {
							result = content;
						} else if ( type == TYPE_JSON ) {
							String className = cursor.getString( 3);
							obj = NBSJSONObjectInstrumentation.init( content );
							result = buildObject( className, obj );
						} else if ( type == TYPE_LONG ) {
							result = parseLong( content );
						}
						
						cursor.moveToNext();
					}
					cursor.close();
				}
			} catch ( JSONException e ) {
				e.printStackTrace();
			} finally {
				db.close();
			}
			return result ;
		}
	}
	
	/**
	 * getDeclaredMethod ignores inherited methods, so the class itself must declare setJsonBody,
	 * or the result is null. If setJsonBody throws, the already-created instance is returned
	 * partly filled.
	 */
	private static Object buildObject( String className, JSONObject json ) {
		Class<?> jsonCls = null;
		Object obj = null;
		try {
			jsonCls = Class.forName( className );
			Method m = jsonCls.getDeclaredMethod( "setJsonBody", new Class[] { JSONObject.class } );
			obj = jsonCls.newInstance();
			m.invoke( obj, json );
			return obj;
		} catch ( ClassNotFoundException e ) {
			e.printStackTrace();
		} catch ( InstantiationException e ) {
			e.printStackTrace();
		} catch ( IllegalAccessException e ) {
			e.printStackTrace();
		} catch ( NoSuchMethodException e ) {
			e.printStackTrace();
		} catch ( InvocationTargetException e ) {
			e.printStackTrace();
		}
		return obj;
	}
	

	/**
	 * Failed parses give -1, so a stored -1 cannot be told apart from a failure. The same holds
	 * for parseInt, parseDouble and parseFloat.
	 */
	private static Long parseLong( String readValue ) {
		try {
			return Long.valueOf( readValue );
		} catch ( Exception e ) {
			return -1L;
		}
	}

	/**
	 * Only exactly "1" counts as true; any other text is false.
	 */
	private static Boolean parseBoolean( String readValue ) {
		Boolean retVal;
		if ( readValue.equals( "1" ) ) {
			retVal = true;
			return retVal;
		}
		return false;
	}

	private static int parseInt( String readValue ) {
		int retVal = -1;
		try {
			retVal = Integer.valueOf( readValue );
		} catch ( Exception e ) {
			retVal = -1;
		}
		return retVal;
	}

	private static double parseDouble( String readValue ) {
		double retVal = -1;
		try {
			retVal = Double.valueOf( readValue );
		} catch ( Exception e ) {
			retVal = -1;
		}
		return retVal;
	}

	private static float parseFloat( String readValue ) {
		float retVal = -1;
		try {
			retVal = Float.valueOf( readValue );
		} catch ( Exception e ) {
			retVal = -1;
		}
		return retVal;
	}

	/**
	 * Each getter runs readValue twice when the type matches, which means two queries. A value of
	 * a different stored type gives the default. For example, an Integer saved as 5 makes getLong
	 * return -1L.
	 */
	public static Boolean getBoolean( String identifying) {
		if( readValue( identifying ) instanceof Boolean )
			return (Boolean)readValue( identifying );
		return false;
	}

	public static Double getDouble( String identifying ) {
		if( readValue( identifying ) instanceof Double )
		return (Double) readValue( identifying );
		return 0.0;
	}

	public static Float getFloat( String identifying ) {
		if( readValue( identifying ) instanceof Float )
		return (Float)readValue( identifying );
		return 0f;
	}

	public static Integer getInt( String identifying ) {
		if( readValue( identifying ) instanceof Integer )
		return (Integer)readValue( identifying );
		return 0;
	}

	public static String getString( String identifying ) {
		if( readValue( identifying ) instanceof String )
		return (String) readValue( identifying );
		return null;
	}

	public static Long getLong( String identifying ) {
		if( readValue( identifying ) instanceof Long )
		return (Long) readValue( identifying );
		return -1L;
	}

	/**
	 * Returns null when the row is missing, is not JSON, or could not be rebuilt.
	 */
	public static JsonElement getJsonElement( String identifying ) {
		Object obj = readValue( identifying );
			if( obj instanceof JsonElement )
			return (JsonElement) obj ;
		return null;
	}

	/**
	 * Logs at error level the modifiers, type and name of each field declared directly on the
	 * runtime class. Inherited fields are not included.
	 */
	public static void dumpFields( JsonElement pojo ) {
		JSONObject rootObj = new JSONObject();
		Class<?> cl = pojo.getClass();
		Field fields[] = cl.getDeclaredFields();
		DebugLog.logError("JSON反射",  fields.length + "" );  
		for (int i = 0; i < fields.length; i++) {
			String modifier = Modifier.toString(fields[i].getModifiers());// 变量的修饰词(如:public)
			String type = fields[i].getType().getName();// 注意这里是全名(如java.lang.String)
			
			DebugLog.logError("JSON反射", pojo.getClass().getName() + "*&*&" + modifier + "@#@#" + type + "^%^%" + fields[i].getName() + "%$%$" );  
		}
	}

	

}
