package com.quanorel.ingage.app.activity.Home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Helper for the "menu" table, which holds colleague rows. All writes take the static LOCK, so
 * they are serialised across every instance of this helper.
 */
public class MenuDbHelper extends SQLiteOpenHelper {
    
    public static final String DB_NAME = "menuDB";
    static final int DB_VERSION = 1;
    
    static final Object LOCK = new Object();

    public static final String TABLE_MENU = "menu";
    
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ICON_NORMAL = "iconNormal";
    public static final String COLUMN_ICON_SELECTED = "iconSelected";
    public static final String COLUMN_LINK = "link";
    public static final String COLUMN_LOCAL_PAGE = "localPage";
    public static final String COLUMN_GROUP_ID = "groupId";
    public static final String COLUMN_GROUP_NAME = "groupName";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_STATUS_ALT = "status";
    public static final String COLUMN_CURRENT_USER_ID = "current_user_id";
    
    public MenuDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    
    public MenuDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
    
    public MenuDbHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }
    
    public void onCreate(SQLiteDatabase db) {
        // id is the INTEGER primary key, so the replace() in saveColleague deletes any older row
        // that clashes on it before inserting.
        String menu = "CREATE TABLE IF NOT EXISTS menu  (" + COLUMN_ID + " INTEGER primary key" + ", " + COLUMN_KEY + " TEXT, "
                      + COLUMN_NAME + " TEXT, " + COLUMN_ICON_NORMAL
                      + " TEXT, " + COLUMN_ICON_SELECTED + " TEXT," + COLUMN_LINK + " TEXT," + COLUMN_LOCAL_PAGE + " TEXT,"
                      + COLUMN_GROUP_ID + " INTEGER," + COLUMN_GROUP_NAME + " TEXT," + COLUMN_STATUS + " INTEGER,"
                      +COLUMN_CURRENT_USER_ID+" INTEGER"+") ";
        
        // db is typed SQLiteDatabase, so for any non-null db this test holds and the statement
        // runs through NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(menu);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, menu);
        }
    }

    /**
     * Does nothing, so raising DB_VERSION keeps the existing table exactly as it is.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    /**
     * Overriding with an empty body replaces the SQLiteOpenHelper default, which throws on a
     * downgrade. A lower version is accepted with no schema change.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    /**
     * Holds both the instance monitor and the static LOCK. Java monitors are reentrant, so the
     * insert and update methods can call this while already holding LOCK.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        synchronized (LOCK) {
            return super.getWritableDatabase();
        }
    }
    
    /**
     * Saves the whole batch inside one transaction with updated = 0, then closes the database. An
     * empty list commits an empty transaction.
     */
    public void insertColleagues(ArrayList<JsonIdName> colleagues, long currentUserId) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            
            for (JsonIdName col : colleagues) {
                JsonColleague colleague = new JsonColleague();
                colleague.uid = col.id + "";
                colleague.name = col.name;
                colleague.status = col.status;
                colleague.pinyin = col.pinyin;
                colleague.updated = 0;
                colleague.currentUserId=currentUserId;
                saveColleague(db, colleague);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }
    
    /**
     * Like insertColleagues, but also copies name into passport and marks pinyin that does not
     * start with an ASCII letter.
     */
    public void insertColleaguesWithPinyin(ArrayList<JsonIdName> colleagues, long currentUserId) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            Set<String> indexSet = new HashSet<String>();
            for (int i = 0; i < colleagues.size(); i++) {
                JsonColleague colleague = new JsonColleague();
                JsonIdName col = colleagues.get(i);
                colleague.uid = col.id + "";
                colleague.name = col.name;
                colleague.status = col.status;
                colleague.pinyin = col.pinyin;
                colleague.passport = col.name;
                colleague.updated = 0;
                colleague.currentUserId=currentUserId;
                // "Zhang" is stored unchanged. "3abc" is stored as "#3abc", and an empty pinyin as
                // "#". readColleagues strips the first '#' when reading back.
                if (!TextUtils.isEmpty(colleague.pinyin)) {
                    char firstLetter = colleague.pinyin.charAt(0);
                    if ((firstLetter >= 'a' && firstLetter <= 'z') || (firstLetter >= 'A' && firstLetter <= 'Z')) {
                        String key = colleague.pinyin.substring(0, 1);
                        indexSet.add(key);
                    } else {
                        indexSet.add("#");
                        colleague.pinyin = "#" + colleague.pinyin;
                    }
                } else {
                    colleague.pinyin = "#";
                    indexSet.add("#");
                }
                saveColleague(db, colleague);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }
    
    /**
     * Changes the caller's objects in place (updated = 1, pinyin prefix, currentUserId). No
     * transaction is used, so each replace commits on its own.
     */
    public void updateColleagues(ArrayList<JsonColleague> colleagues, long currentUserId) {
        synchronized (LOCK) {
            Set<String> indexSet = new HashSet<String>();
            SQLiteDatabase db = getWritableDatabase();
            for (int i = 0; i < colleagues.size(); i++) {
                JsonColleague colleague = colleagues.get(i);
                colleague.updated = 1;
                if (!TextUtils.isEmpty(colleague.pinyin)) {
                    char firstLetter = colleague.pinyin.charAt(0);
                    if ((firstLetter >= 'a' && firstLetter <= 'z') || (firstLetter >= 'A' && firstLetter <= 'Z')) {
                        String key = colleague.pinyin.substring(0, 1);
                        indexSet.add(key);
                    } else {
                        indexSet.add("#");
                        colleague.pinyin = "#" + colleague.pinyin;
                    }
                } else {
                    colleague.pinyin = "#";
                    indexSet.add("#");
                }
                colleague.currentUserId=currentUserId;
                saveColleague(db, colleague);
            }
            db.close();
        }
    }

    /**
     * 保存联系人
     */
    public void saveColleague(SQLiteDatabase db, JsonColleague contact) {
        // Rows are skipped when uid is empty, not above 0, or no user is logged in. A non-numeric
        // uid, or one outside int range, makes Integer.valueOf throw instead.
        synchronized (LOCK) {
            if (!TextUtils.isEmpty(contact.uid) && Integer.valueOf(contact.uid).intValue() > 0 && UserPrefs.isLoggedIn()) {
                ContentValues cv = contact.getContentValues();
                if (!(db instanceof SQLiteDatabase)) {
					db.replace(TABLE_MENU, null, cv);
				} else {
					NBSSQLiteInstrumentation.replace(
							db, TABLE_MENU, null, cv);
				}
            }
        }
    }

    /**
     * The caller owns the cursor; it is not closed here. A null or empty cursor gives an empty
     * list. replaceFirst removes the first '#' wherever it appears, which for a prefixed value is
     * the prefix itself.
     */
    public ArrayList<JsonColleague> readColleagues(Cursor c) {
        ArrayList<JsonColleague> contacts = new ArrayList<JsonColleague>();
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                JsonColleague contact = new JsonColleague();
                contact.setCursor(c);
                if (!TextUtils.isEmpty(contact.pinyin)) {
                    contact.pinyin = contact.pinyin.replaceFirst("#", "");
                }
                contacts.add(contact);
                c.moveToNext();
            }
        }
        return contacts;
    }

}
