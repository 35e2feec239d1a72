/*
 * Records recently viewed or edited items per user in a local SQLite table, storing each item's
 * JSON with a numeric app code chosen from its class, the item id, a type and a timestamp.
 * saveRecent maps an item to its code, optionally keeps the earlier timestamp via queryCreatedAt,
 * removes the old row with deleteRecent, writes the new row and trims the list to the 50 newest
 * for that code, type and user. loadRecent turns rows back into objects of the class matching the
 * code, newest first. Every data method holds the static LOCK, closes the database before
 * returning and filters rows by the current user's id from UserPrefs.
 */
package com.quanorel.ingage.app.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONException;

public class RecentDatabase extends SQLiteOpenHelper {

	/**
	 * Stored in the type column; each type has its own list and its own cap of 50 rows.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_VIEW = 1;
	public static final int TYPE_EDIT = 2;

	/**
	 * Column order fixes the cursor indexes used in this class, where index 3 is content.
	 */
	public static final String CREATE_TABLE = "create table " + RecentDatabase.TABLE_NAME + " (" + RecentDatabase.RECENT_ID
			+ " integer primary key AUTOINCREMENT," + RecentDatabase.APP_ID + " integer," + RecentDatabase.ITEM_ID + " integer," + RecentDatabase.CONTENT
			+ " text," + RecentDatabase.CREATED_AT + " integer," + RecentDatabase.CREATED_BY + " text," + RecentDatabase.TYPE + " integer)";
	public static final String RECENT_ID = "recentId";

	public static final String APP_ID = "appId";
	public static final String ITEM_ID = "itemId";
	public static final String CONTENT = "content";
	public static final String CREATED_AT = "createdAt";
	public static final String CREATED_BY = "createdBy";
	public static final String TYPE = "type";
	public static final String TABLE_NAME = "recent";

	static final Object LOCK = new Object();

	public RecentDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public RecentDatabase(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public RecentDatabase(Context context) {
		this(context, RecentDatabase.TABLE_NAME, null, 1);

	}


	@Override
	public void onCreate(SQLiteDatabase db) {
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
		synchronized (LOCK) {
			return super.getWritableDatabase();
		}
	}

	/**
	 * Falls back to an empty string when no uid is stored, so the bound createdBy argument is
	 * never null.
	 */
	private static String currentUid() {
		Object uid = UserPrefs.loadUser().getUid();
		return uid == null ? "" : uid.toString();
	}





	public void saveRecent(JsonElementTitle jInfo, int type, boolean resever) {


		// Each supported class maps to a fixed code, and loadRecent uses the same codes to choose
		// the class to rebuild; any other class returns before the database is touched.
		int appId = 0;
		if (jInfo instanceof JsonAccount) {
			appId = 510;
		} else if (jInfo instanceof JsonContact) {
			appId = 518;
		} else if (jInfo instanceof JsonLead) {
			appId = 522;
		} else if (jInfo instanceof JsonOpportunity) {
			appId = 511;
		} else if (jInfo instanceof ChartData) {
			appId = 10;
		} else if (jInfo instanceof JsonResource) {
			appId = 1018;
		} else if (jInfo instanceof JsonMarket) {
			appId = 516;
		} else if (jInfo instanceof JsonOrder) {
			appId = 524;
		} else if (jInfo instanceof JsonTerminal) {
			// A terminal goes to one of two codes by its isSelected flag, so selected and
			// unselected terminals keep separate lists.
			appId = ((JsonTerminal)jInfo).isSelected ?615:614;
		} else if (jInfo instanceof JsonCustomize) {
			appId = 999;
		} else {
			return;
		}
		
		synchronized (LOCK) {
			
			long createdAt = 0;


			// The old timestamp must be read before deleteRecent removes the row; with resever
			// set, the item keeps its original place in the newest-first order.
			if (resever) {
				createdAt = queryCreatedAt(appId, jInfo.id, type);
			}

			// Removing any earlier row for the same item, code, type and user keeps one row per
			// item; this runs even when the item is flagged deleted below, so deleted records drop
			// out of the list.
			deleteRecent(appId, jInfo.id, type);


			// A delete flag of 1 stops here after the removal above; resources, charts and
			// JsonCustomize items have no such check.
			if ((jInfo instanceof JsonAccount) && ((JsonAccount) jInfo).delFlg == 1) {
				return;
			}

			if ((jInfo instanceof JsonContact) && ((JsonContact) jInfo).delFlg == 1) {
				return;
			}

			if ((jInfo instanceof JsonOpportunity) && ((JsonOpportunity) jInfo).delFlg == 1) {
				return;
			}
			if ((jInfo instanceof JsonLead) && ((JsonLead) jInfo).delFlg == 1) {
				return;
			}
			if ((jInfo instanceof JsonMarket) && ((JsonMarket) jInfo).delFlg == 1) {
				return;
			}
			if ((jInfo instanceof JsonOrder) && ((JsonOrder) jInfo).delFlg == 1) {
				return;
			}
			if ((jInfo instanceof JsonTerminal) && ((JsonTerminal) jInfo).deleteFlag == 1) {
				return;
			}

			// Opened again here because queryCreatedAt and deleteRecent each close the database
			// before returning.
			SQLiteDatabase writableDb = getWritableDatabase();
			ContentValues cv = new ContentValues();

			

			cv.put(ITEM_ID, jInfo.id);

			cv.put(APP_ID, appId);

			cv.put(CONTENT, jInfo.jsonString);

			// A time of 0, from no earlier row or resever false, falls back to now; e.g. an
			// earlier row with createdAt 1000 is rewritten with 1000.
			cv.put(CREATED_AT, createdAt <= 0 ? System.currentTimeMillis() : createdAt);
			cv.put(CREATED_BY, UserPrefs.loadUser().getUid());
			cv.put(TYPE, type);

			if (!(writableDb instanceof SQLiteDatabase)) {
				writableDb.replace(RecentDatabase.TABLE_NAME, null, cv);
			} else {
				NBSSQLiteInstrumentation.replace(writableDb,RecentDatabase.TABLE_NAME, null, cv);
			}
			
			
			// Counts this user's rows for the same code and type; code and type are concatenated
			// as integers while the uid is bound.
			String cond = "select count(*) from " + RecentDatabase.TABLE_NAME + " where " + APP_ID + "="
					+ appId + " and "+CREATED_BY+"=? and "+TYPE+"="+type;
			String[] uidArgs = new String[]{currentUid()};

			Cursor c = null;
			
			if (!(writableDb instanceof SQLiteDatabase)) {
				c = writableDb.rawQuery(cond, uidArgs);
			} else {
				c = NBSSQLiteInstrumentation.rawQuery(writableDb,cond, uidArgs);
			}
			
			int count = 0;
			if (c != null) {
				if (!c.isAfterLast()) {
					c.moveToFirst();
					count = c.getInt(0);
				}
				c.close();
			}
			
			// Only lists over 50 are trimmed: the subquery keeps the 50 newest recentIds by
			// createdAt and the rest are deleted, so with 51 rows the single oldest goes.
			if(count > 50){
				cond = RECENT_ID+" not in (select recentId from "+RecentDatabase.TABLE_NAME+" where type="+type+" and appId="+appId+" and "+CREATED_BY+"=? order by "+CREATED_AT+" DESC limit 0,50)";
				if (!(writableDb instanceof SQLiteDatabase)) {
					writableDb.delete(RecentDatabase.TABLE_NAME, cond, uidArgs);
				} else {
					NBSSQLiteInstrumentation.delete(writableDb,RecentDatabase.TABLE_NAME, cond, uidArgs);
				}
			}
			writableDb.close();
		}
	}


	/**
	 * Rows with empty content are skipped, rows whose JSON fails to parse are logged and skipped,
	 * and a code with no matching branch yields an empty list.
	 */
	public ArrayList<JsonElementTitle> loadRecent(int appId, int type) {

		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			Cursor c = null;

			// Newest first, the same order saveRecent uses to decide which rows survive trimming.
			String cond = "select * from " + RecentDatabase.TABLE_NAME + " where " + APP_ID + "=" + appId + " and "+CREATED_BY+"=? and "+TYPE+"="+type+" order by "+CREATED_AT+" DESC ";
			String[] uidArgs = new String[]{currentUid()};

			if (!(writableDb instanceof SQLiteDatabase)) {
				c = writableDb.rawQuery(cond, uidArgs);
			} else {
				c = NBSSQLiteInstrumentation.rawQuery(writableDb,cond, uidArgs);
			}


			ArrayList<JsonElementTitle> tvList = new ArrayList<JsonElementTitle>();

			if (c != null) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					String text = c.getString(3);
					if(TextUtils.isEmpty(text)){
						c.moveToNext();
						continue;
					}
					
					try {
						
						if (appId == 510) {
							JsonAccount he = new JsonAccount();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 518) {
							JsonContact he = new JsonContact();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 522) {
							JsonLead he = new JsonLead();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							// Leads rebuilt from the recent list are marked as not new.
							he.isNew = false;
							tvList.add(he);
						}
						if (appId == 511) {
							JsonOpportunity he = new JsonOpportunity();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 10) {//chart
							ChartData he = new ChartData();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 1018) {
							JsonResource he = new JsonResource();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 516) {
							JsonMarket he = new JsonMarket();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 524) {
							JsonOrder he = new JsonOrder();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						// Both terminal codes rebuild a JsonTerminal, so the list for either code
						// holds terminals.
						if (appId == 614) {
							JsonTerminal he = new JsonTerminal();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 615) {
							JsonTerminal he = new JsonTerminal();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
						if (appId == 999) {
							JsonCustomize he = new JsonCustomize();
							he.setJson(NBSJSONObjectInstrumentation.init(c.getString(3)));
							tvList.add(he);
						}
					} catch (JSONException je) {
						je.printStackTrace();
					}
					c.moveToNext();
				}

				c.close();
			}
			writableDb.close();
			return tvList;
		}
	}
	
	/**
	 * Returns the createdAt of the first matching row, or 0 when there is none or the cursor is
	 * null; saveRecent treats 0 as no earlier timestamp.
	 */
	public long queryCreatedAt(int appId,long itemId,int type){
		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			Cursor c = null;
			String cond = "select "+CREATED_AT + " from " + RecentDatabase.TABLE_NAME + " where " + APP_ID + "=" + appId + " and "+CREATED_BY+"=? and "+TYPE+"="+type+" and "+ITEM_ID+"="+itemId;
			String[] uidArgs = new String[]{currentUid()};
			
			if (!(writableDb instanceof SQLiteDatabase)) {
				c = writableDb.rawQuery(cond, uidArgs);
			} else {
				c = NBSSQLiteInstrumentation.rawQuery(writableDb,cond, uidArgs);
			}
			long res = 0;
			if (c != null) {
				c.moveToFirst();
				if (!c.isAfterLast()) {
					res = c.getLong(0);
				}
				c.close();
			}
			writableDb.close();
			return res;
		}
	}

	public void deleteRecent(int appId, long id,int type) {
		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			// All four values are bound as strings; a call with no matching row deletes nothing.
			String where = ITEM_ID + "=? and "+APP_ID+"=? and "+TYPE+"=? and "+CREATED_BY+"=?";
			String[] params = new String[]{"" + id,"" + appId,"" + type,currentUid()};

			if (!(writableDb instanceof SQLiteDatabase)) {
				writableDb.delete(RecentDatabase.TABLE_NAME, where, params);
			} else {
				NBSSQLiteInstrumentation.delete(writableDb,RecentDatabase.TABLE_NAME, where, params);
			}
			writableDb.close();
		}
	}

	/**
	 * Clears the whole list for one code and type of the current user, whatever the item id.
	 */
	public void deleteRecentByType(int appId,int type) {
		synchronized (LOCK) {
			SQLiteDatabase writableDb = getWritableDatabase();
			String where = APP_ID + "=? and "+TYPE+"=? and "+CREATED_BY+"=?";
			String[] params = new String[]{"" + appId,"" + type,currentUid()};

			if (!(writableDb instanceof SQLiteDatabase)) {
				writableDb.delete(RecentDatabase.TABLE_NAME, where, params);
			} else {
				NBSSQLiteInstrumentation.delete(writableDb,RecentDatabase.TABLE_NAME, where, params);
			}
			writableDb.close();
		}
	}


}
