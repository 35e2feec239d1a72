/*
 * Keeps per-user drafts in a local SQLite table, one row per draft with an app id, content text,
 * creation time, creator and status. saveDraft inserts or replaces a row, loadDrafts turns every
 * row matching an app id and creator into JsonDraft objects, and deleteDraft removes one row by id
 * and creator. Each of these holds the static LOCK for its whole run, opens the database through
 * getWritableDatabase and closes it before returning, so calls from several threads run one after
 * another.
 */
package com.quanorel.ingage.app.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonDraft;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class DraftDatabase extends SQLiteOpenHelper {

	public static final String CREATE_TABLE = "create table " + DraftDatabase.TABLE_NAME + " (" + DraftDatabase.DRAFT_ID
			+ " integer primary key AUTOINCREMENT," + DraftDatabase.APP_ID + " text," + DraftDatabase.CONTENT + " text," + DraftDatabase.CREATED_AT
			+ " integer," + DraftDatabase.CREATED_BY + " text," + DraftDatabase.STATUS + " integer)";
	public static final String DRAFT_ID = "draftId";
	public static final String APP_ID = "appId";
	public static final String CONTENT = "content";
	public static final String CREATED_AT = "createdAt";
	public static final String CREATED_BY = "createdBy";
	public static final String STATUS = "status";
	public static final String TABLE_NAME = "draft";


	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;

	/**
	 * Static, so it is shared by every instance of this class in the process, and two helpers
	 * opened on the same file still serialize their work.
	 */
	static final Object LOCK = new Object();

	public DraftDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DraftDatabase(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DraftDatabase(Context context) {
		// The database file is named after the table and uses version 1; with empty onUpgrade and
		// onDowngrade, a version change leaves the schema as it is.
		this(context, DraftDatabase.TABLE_NAME, null, 1);

	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// For any non-null db this instanceof test holds, so table creation runs through
		// NBSSQLiteInstrumentation.execSQL.
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(CREATE_TABLE);
		} else {
			NBSSQLiteInstrumentation.execSQL(db,CREATE_TABLE);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Takes LOCK as well as the instance monitor; Java monitors are reentrant, so data methods
		// that already hold LOCK can call this.
		synchronized (LOCK) {
			return super.getWritableDatabase();
		}
	}





	public void saveDraft(long id, String appId, String content, long createdAt, String createdBy, int status) {


		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			ContentValues cv = new ContentValues();


			// An id of zero or less leaves draftId out, so AUTOINCREMENT assigns a new key; a
			// positive id makes replace overwrite the row with that key, e.g. id 7 rewrites draft
			// 7.
			if (id > 0) {

				cv.put(DRAFT_ID, id);
			}

			cv.put(APP_ID, appId);

			cv.put(CONTENT, content);
			cv.put(CREATED_AT, createdAt);
			cv.put(CREATED_BY, createdBy);
			cv.put(STATUS, status);

			if (!(writableDb instanceof SQLiteDatabase)) {
				writableDb.replace(DraftDatabase.TABLE_NAME, null, cv);
			} else {
				NBSSQLiteInstrumentation.replace(writableDb,DraftDatabase.TABLE_NAME, null, cv);
			}


			writableDb.close();
		}
	}


	public ArrayList<JsonDraft> loadDrafts(String appId,String createdBy) {

		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			Cursor c = null;

			String cond = "select * from " + DraftDatabase.TABLE_NAME + " where " + APP_ID + "=? and "+CREATED_BY+" = ?";
			String[] args = new String[]{appId, createdBy};

			if (!(writableDb instanceof SQLiteDatabase)) {
				c = writableDb.rawQuery(cond, args);
			} else {
				c = NBSSQLiteInstrumentation.rawQuery(writableDb,cond, args);
			}


			ArrayList<JsonDraft> tvList = new ArrayList<JsonDraft>();

			if (c != null) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					// Columns are read by position in CREATE_TABLE order (0 draftId, 1 appId, 2
					// content, 3 createdAt, 4 createdBy, 5 status), and each row's content is also
					// written to the error log.
					JsonDraft he = new JsonDraft(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3),c.getString(4),c.getInt(5));
					DebugLog.logError("draftContent",c.getString(2));
					tvList.add(he);
					c.moveToNext();
				}

				c.close();
			}
			writableDb.close();
			return tvList;
		}
	}


	public void deleteDraft(long id,String createdBy) {
		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			// Matching createdBy as well as id means a draft is removed only for the user who
			// created it; no match deletes nothing.
			String where = DRAFT_ID + "=? and "+CREATED_BY+"=?";
			String[] params = new String[]{"" + id,createdBy};

			if (!(writableDb instanceof SQLiteDatabase)) {
				writableDb.delete(DraftDatabase.TABLE_NAME, where, params);
			} else {
				NBSSQLiteInstrumentation.delete(writableDb,DraftDatabase.TABLE_NAME, where, params);
			}
			writableDb.close();
		}
	}




}
