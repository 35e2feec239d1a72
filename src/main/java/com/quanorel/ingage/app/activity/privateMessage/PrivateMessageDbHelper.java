/*
 * Stores private-message conversations ("pm" rows) and their messages in a local SQLite database,
 * keeping each user's rows apart by current_user_id. Most methods synchronize on the shared
 * dbLock, open a writable database, run one query or write and then close the database, and many
 * reads return an empty or null result when no one is logged in. Read paths turn cursor rows into
 * JsonPM or JsonMessage objects and attach user records from ColleagueDbHelper through
 * fillPmUsers. savePm and saveMessage work on a database the caller passes in and leave it open,
 * replacing stored rows by id and by compare_id, while clearAll empties the tables and resets the
 * stored latest-pm time.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageDbHelper extends SQLiteOpenHelper {
    /**
     * Static monitor shared by every instance and by the static helpers. The static helpers build
     * their own PrivateMessageDbHelper, so locking on an instance alone would not keep them apart.
     * Java monitors are reentrant, so a method that already holds dbLock can call
     * getWritableDatabase, which takes it again.
     */
    static final Object dbLock = new Object();
    public static ArrayList<JsonPM> cachedPms = new ArrayList<>();

    public PrivateMessageDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public PrivateMessageDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public PrivateMessageDbHelper(Context context) {
        // Default database file name and schema version 6. When the file on disk has a lower
        // version, SQLiteOpenHelper calls onUpgrade with that old number on the next open.
        this(context, "private_message_db", null, 6);
    }

    /**
     * @see SQLiteOpenHelper#onCreate(SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // In both tables key_id is the INTEGER PRIMARY KEY, so neither message_id nor pm_id is
        // unique in the schema itself. saveMessage and savePm delete by id plus current_user_id
        // before they write, and that is what keeps one row per message or conversation for each
        // user. Every id column is stored as INTEGER except uid and user_ids, which are TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "message" + "  (" + "message_id" + " INTEGER, " + "pm_id" + " INTEGER, "
                + "content" + " TEXT," + "url" + " TEXT," + "send_time" + " INTEGER,"
                + "uid" + " TEXT," + "duration" + " INTEGER,"
                + "type" + " INTEGER," + "played" + " INTEGER,"
                + "send_status" + " INTEGER,"
                + "file_json" + " TEXT,"
                + "current_user_id" + " INTEGER," + "key_id" + " INTEGER primary key, "
                + "compare_id" + "  INTEGER,"
                + "hasRead" + " INTEGER,"
                + "uploading_percent" + " INTEGER,"
                + "ats" + " TEXT"
                + ") ");

        // create pm table
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "pm" + "  (" + "pm_id" + " INTEGER, " + "type" + " INTEGER,"
                + "created_at" + " INTEGER," + "update_at" + " INTEGER," + "title" + " TEXT,"
                + "unread" + " INTEGER," + "created_by" + " INTEGER,"
                + "last_message_id" + " INTEGER,"
                + "current_user_id" + " INTEGER,"
                + "content" + " TEXT,"
                + "key_id" + " INTEGER primary key,"
                + "compare_id" + "  INTEGER,"
                + "pinyin" + " TEXT,"
                + "short_pinyin" + " TEXT,"
                + "user_ids" + " TEXT,"
                + "draft_content" + " TEXT,"
                + "draft_time" + " INTEGER,"
                + "lastStatus" + " INTEGER,"
                + "loaded" + " INTEGER,"
                + "admin" + " INTEGER,"
                + "dead" + " INTEGER,"
                + "top" + " INTEGER,"
                + "mute" + " INTEGER,"
                + "last_at_time" + " INTEGER,"
                + "deleted" + " INTEGER"
                + ") ");
    }

    /**
     * Each block below covers the range of old versions that lacked certain columns. A database at
     * version 1 passes through every block in order, while a version 5 database only reaches the
     * oldVersion < 6 block.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version 1 database lacks compare_id. That column is added to both tables, which
        // is what lets savePm and saveMessage look up earlier copies by compare_id.
        if (oldVersion == 1) {
            try {
                db.execSQL("ALTER TABLE message ADD compare_id INTEGER");
                db.execSQL("ALTER TABLE pm ADD compare_id INTEGER");

            } catch (Exception ignored) {
            }
        }

        // Versions 1 and 2 gain the search, draft and loaded columns on pm, and then the rows of
        // pm, user, pm_user and message are removed. The preference write after the try sets the
        // logged-in user's latest-pm time key to 0. It sits outside the try, so it runs even when
        // one of the statements above throws.
        if (oldVersion == 1 || oldVersion == 2) {
            try {
                db.execSQL("ALTER TABLE pm ADD pinyin TEXT");
                db.execSQL("ALTER TABLE pm ADD short_pinyin TEXT");
                db.execSQL("ALTER TABLE pm ADD user_ids TEXT");
                db.execSQL("ALTER TABLE pm ADD draft_content TEXT");
                db.execSQL("ALTER TABLE pm ADD draft_time INTEGER");
                db.execSQL("ALTER TABLE pm ADD lastStatus INTEGER");
                db.execSQL("ALTER TABLE pm ADD loaded INTEGER");
                db.delete("pm", null, null);
                db.delete("user", null, null);
                db.delete("pm_user", null, null);
                db.delete("message", null, null);
            } catch (Exception ignored) {
            }
            AppContext.getInstance().getPreferences().edit()
                    .putLong(AppConstants.latestPmTimeKey(UserPrefs.loadUser().getUidAsLong()), 0).commit();
        }
        // loaded was already added for versions 1 and 2 by the block above. For them this ALTER
        // fails and the empty catch absorbs it, so in effect only a version 3 database gains the
        // column here.
        if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3) {
            try {
                db.execSQL("ALTER TABLE pm ADD loaded INTEGER");
            } catch (Exception ignored) {
            }
        }
        // Adds hasRead to message and sets it to 1 on every existing row. Messages stored before
        // the upgrade therefore carry 1 rather than NULL.
        if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
            try {
                db.execSQL("ALTER TABLE message ADD hasRead INTEGER");
                db.execSQL("update message set hasRead=1");
            } catch (Exception ignored) {
            }
        }
        // Covers old versions 1 through 5. Unlike the blocks above, these ALTER statements are not
        // wrapped in try/catch, so any failure here propagates out of onUpgrade.
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE pm ADD admin INTEGER");
            db.execSQL("ALTER TABLE pm ADD dead INTEGER");
            db.execSQL("ALTER TABLE pm ADD top INTEGER");
            db.execSQL("ALTER TABLE pm ADD mute INTEGER");
            db.execSQL("ALTER TABLE pm ADD last_at_time INTEGER");
            db.execSQL("ALTER TABLE pm ADD deleted INTEGER");
            db.execSQL("ALTER TABLE message ADD uploading_percent INTEGER");
            db.execSQL("ALTER TABLE message ADD ats TEXT");
        }

        if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
            try {
                db.execSQL("ALTER TABLE message ADD hasRead INTEGER");
                db.execSQL("update message set hasRead=1");
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws. With this empty override, opening a file with
     * a higher stored version leaves its schema as it is and no exception is raised.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Holds both this helper's monitor and dbLock while the base class opens the database. Callers
     * already inside synchronized (dbLock) can call it because the lock is reentrant.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        synchronized (dbLock) {
            return super.getWritableDatabase();
        }
    }

    /**
     * Looks up the logged-in user's one-to-one conversation (type 0) whose user_ids equals either
     * of the two given strings, both bound as query arguments. type starts at -99 as a marker. If
     * no row matches, the loop never runs, type stays -99 and the caller gets that marker object
     * without members filled. When several rows match, the last row read overwrites the earlier
     * ones. A fresh JsonPM is returned when no one is logged in.
     */
    public static JsonPM findSinglePm(Context context, String userIdslist, String userIdslistbyMe) {
        JsonPM pm = new JsonPM();
        pm.type = -99;
        // Stays 0 when the stored uid does not parse as a long. That 0 is then passed as the
        // viewer id to fillPmUsers.
        long loginUserId = 0;
        try {
            loginUserId = Long.valueOf(UserPrefs.loadUser().getUid());
        } catch (Exception ignored) {
        }
        long before = System.currentTimeMillis();
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return new JsonPM();
            }
            PrivateMessageDbHelper helper = new PrivateMessageDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            final String sql = "select * from " + "pm" + " where type = 0" + " and (user_ids = ? or user_ids = ?)";
            final String[] selectionArgs = {String.valueOf(userIdslist), String.valueOf(userIdslistbyMe)};
            DebugLog.logError("select", "" + sql);
            Cursor cursor = null;
            // For any non-null SQLiteDatabase this instanceof test is true, so the
            // NBSSQLiteInstrumentation branch is the one that runs. The same two-branch pattern is
            // repeated for each query and write in this class.
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, selectionArgs);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    pm.loadFromCursor(cursor);
                    // In the pm schema, column index 6 of select * is created_by (pm_id 0, type 1,
                    // created_at 2, update_at 3, title 4, unread 5). It is read directly and
                    // passed on as the creator id.
                    pm.createdBy = cursor.getLong(6);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.close();
            long after = System.currentTimeMillis();
            // The elapsed milliseconds are divided by 1000 with integer division, so a lookup that
            // takes 850 ms logs a cost of 0.
            DebugLog.logError("getPMList end", "cost" + (after - before) / 1000);
            // Members and the creator are resolved only for a conversation that was actually
            // found. isSingle is true, so the icons of members past the ninth are left as they
            // are.
            if (pm.type != -99)
                fillPmUsers(pm, pm.createdBy, loginUserId, true);
            return pm;
        }
    }

    /**
     * Returns the logged-in user's conversations, newest update_at first; LIMIT
     * 0,Integer.MAX_VALUE puts no practical cap on the count. A timestamp of -1 drops the lower
     * bound on update_at, and any other value keeps only rows updated after it. AND binds tighter
     * than OR in the where clause. As a result, a row qualifies either through the update_at
     * conditions for this user or through a non-empty draft_content for this user, whatever its
     * update_at. An empty list is returned when logged out.
     */
    public static ArrayList<JsonPM> loadPmList(long timestamp, Context context, boolean readFromCache) {
        long loginUserId = 0;
        try {
            loginUserId = Long.valueOf(UserPrefs.loadUser().getUid());
        } catch (Exception ignored) {
        }
        DebugLog.logError("getPMList", "getPMList");
        long before = System.currentTimeMillis();
        long after;
        ArrayList<JsonPM> res = new ArrayList<JsonPM>();
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return res;
            }

            PrivateMessageDbHelper helper = new PrivateMessageDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            // The user id is concatenated into the SQL twice, once for the update_at branch and
            // once for the draft branch of the OR.
            final String sql = "select * from " + "pm" + " where " + "update_at>0 and " +
                    (timestamp != -1?"update_at > " + timestamp+" and ":"") +
                    "current_user_id=" + UserPrefs.loadUser().getUid() + " or (current_user_id=" + UserPrefs.loadUser().getUid() + " and draft_content is not null and draft_content <> \'\')" + " order by " + "update_at DESC limit 0," + Integer.MAX_VALUE;
            DebugLog.logError("select", "" + sql);
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    JsonPM pm = new JsonPM();
                    pm.loadFromCursor(cursor);
                    // Rows whose status is above 0 are left out of the list. savePm also marks
                    // such rows deleted with unread 0 when it stores them.
                    if (pm.status > 0) {
                        cursor.moveToNext();
                        continue;
                    }

                    // Each draft row is inserted at index 0, so drafts end up at the front in the
                    // reverse of their read order. For example, drafts A (update_at 30) and B
                    // (update_at 20) are read A then B and end as [B, A, ...], ahead of the
                    // conversations without drafts.
                    if (!TextUtils.isEmpty(pm.draftContent)) {
                        res.add(0, pm);
                    } else {
                        res.add(pm);
                    }
                    // Rows saved without current_user_id take the logged-in id before Long.valueOf
                    // parses it for the member lookup. If the uid failed to parse earlier, the
                    // value used here is "0".
                    if (TextUtils.isEmpty(pm.currentUserId)) {
                        pm.currentUserId = loginUserId + "";
                    }
                    fillPmUsers(pm, pm.createdBy, Long.valueOf(pm.currentUserId), false);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.close();

            after = System.currentTimeMillis();
            DebugLog.logError("getPMList end", "cost" + (after - before) / 1000);
            return res;
        }
    }

    /**
     * The timestamp argument is matched against pm_id, together with the logged-in uid. Because of
     * LIMIT 1 the loop reads at most one row: the one with the highest update_at. The result is
     * null when there is no match, when the cursor is null or when no one is logged in.
     */
    public static JsonPM getPmById(long timestamp, Context context) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return null;
            }
            PrivateMessageDbHelper helper = new PrivateMessageDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            JsonPM pm2 = null;
            final String sql = "select * from " + "pm" + " where pm_id=" + timestamp + " and " + "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " order by " + "update_at" + " DESC limit 0," + 1;
            DebugLog.logError("select", "" + sql);
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    pm2 = new JsonPM();
                    pm2.loadFromCursor(cursor);
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                pm2 = null;
            }
            db.close();
            return pm2;

        }
    }

    /**
     * Collects at most five contacts from the logged-in user's five most recently updated private
     * conversations. For a conversation the user created, it takes the first member whose uid
     * differs from the user's. Otherwise it takes the creator, if the creator was found. A
     * conversation can contribute nobody, and the same user can appear twice because the list is
     * not de-duplicated. Unlike most readers here, this method does not close the database.
     */
    public List<JsonUser> getRecentContacts() {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return new ArrayList<JsonUser>();
            }
            SQLiteDatabase db = getWritableDatabase();
            final String sql = "select distinct * from pm where pm.type=" + JsonPM.TYPE_PRIVATE + " and pm.current_user_id=" + UserPrefs.loadUser().getUid() + "  order by pm.update_at DESC limit 0,5";
            List<JsonUser> res = new ArrayList<JsonUser>();
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    JsonPM pm = new JsonPM();
                    pm.loadFromCursor(cursor);
                    // Column 6 is created_by, passed to fillPmUsers as the creator id so that
                    // pm.createdUser gets set.
                    long uid = cursor.getLong(6);
                    DebugLog.logError("user_id", "" + uid);
                    fillPmUsers(pm, uid, UserPrefs.loadUser().getUidAsLong(), true);
                    if (pm.createdBy == UserPrefs.loadUser().getUidAsLong()) {
                        if (pm.users != null && !pm.users.isEmpty()) {
                            for (int i = 0; i < pm.users.size(); i++) {
                                if (!pm.users.get(i).uid.equals(UserPrefs.loadUser().getUid())) {
                                    res.add(pm.users.get(i));
                                    break;

                                }

                            }
                        }


                    } else {
                        if (pm.createdUser != null) {
                            res.add(pm.createdUser);
                        }
                    }

                    cursor.moveToNext();
                }
                cursor.close();
            }
            return res;
        }
    }

    /**
     * Returns the user's group conversations (type 1) with update_at above 0, newest first. A row
     * is kept only when its content is non-empty after loading, but fillPmUsers runs for every
     * row, including those dropped afterwards.
     */
    public ArrayList<JsonPM> getGroupPmList() {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return new ArrayList<JsonPM>();
            }
            SQLiteDatabase db = getWritableDatabase();
            ArrayList<JsonPM> res = new ArrayList<JsonPM>();
            final String sql = "select * from " + "pm" + " where type=1 " + "and update_at>0" +
                    " and current_user_id=" + UserPrefs.loadUser().getUid() + " order by " + "update_at" + " DESC ";
            DebugLog.logError("select", "" + sql);
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    JsonPM pm = new JsonPM();
                    pm.loadFromCursor(cursor);
                    long uid = cursor.getLong(6);
                    DebugLog.logError("user_id", "" + uid);
                    fillPmUsers(pm, uid, UserPrefs.loadUser().getUidAsLong(), false);
                    if (!TextUtils.isEmpty(pm.content))
                        res.add(pm);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.close();

            return res;
        }

    }

    /**
     * Resolves the pm.members string into JsonUser records with a ColleagueDbHelper and stores
     * them on pm.users. It then looks up uid on its own and sets pm.createdUser to the first
     * result when there is one. With isSingle false, every user from index 9 onward has its icon
     * set to null, so only the first nine keep one. For example, twelve members keep their icons
     * at indexes 0 to 8 and lose them at 9, 10 and 11. The ColleagueDbHelper is closed before
     * returning.
     */
    public static void fillPmUsers(JsonPM pm, long uid, long loginUserId, boolean isSingle) {
        ColleagueDbHelper helper = new ColleagueDbHelper(CacheManager.getInstance().getContext());
        ArrayList<JsonUser> users = helper.queryUsersByIdsFilled(pm.members, loginUserId);
        pm.users = users;
        StringBuffer title = new StringBuffer();
        if (users.size() == 0) {
            title.append("");
        }
        if (!isSingle && pm.users != null) {
            if (pm.users.size() > 9) {
                for (int i = 9; i < pm.users.size(); i++) {
                    pm.users.get(i).icon = null;
                }
            }
            for (JsonUser user : pm.users) {
                title.append(user.name);
            }
        }
        ArrayList<JsonUser> jcreatedBy = helper.queryUsersByIdsFilled("" + uid, loginUserId);
        if (!jcreatedBy.isEmpty()) pm.createdUser = jcreatedBy.get(0);
        helper.close();
    }

    /**
     * Delegates to the long overload. loginUserId must parse as a long, otherwise Long.valueOf
     * throws NumberFormatException.
     */
    public static void fillPmUsers(JsonPM pm, long uid, String loginUserId, boolean isSingle) {
        fillPmUsers(pm, uid, Long.valueOf(loginUserId), isSingle);
    }

    /**
     * Load messages of openPm and fill in sender info. Note if this method performed on UI thread, it may block for some time.
     */
    public ArrayList<JsonMessage> loadMessages(JsonPM openPm, long afterTimeStamp) {
        // Reads the 20 newest messages of openPm for the logged-in user. When afterTimeStamp is
        // above 0, only messages with a send_time strictly earlier are read, so passing the
        // send_time of the oldest message on screen loads the previous page. The query sorts DESC
        // and the loop walks from last to first, so the list comes back oldest first.
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return new ArrayList<JsonMessage>();
            }
            SQLiteDatabase db = getWritableDatabase();
            ArrayList<JsonMessage> res = new ArrayList<JsonMessage>();
            final String addiQuery = afterTimeStamp > 0 ? ("send_time < " + afterTimeStamp + " and ") : "";
            final String sql = "select * from " + "message" + " where " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and " + addiQuery + "pm_id = " + openPm.id + "  order by " + "send_time" + " DESC limit 0," + 20;

            DebugLog.logError("select_messages", sql);
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                // On an empty cursor isBeforeFirst is true right away, so the body never runs and
                // an empty list is returned.
                for (cursor.moveToLast(); !cursor.isBeforeFirst(); cursor.moveToPrevious()) {
                    JsonMessage message = new JsonMessage();
                    message.fillFromCursor(cursor);
                    ColleagueDbHelper helper = new ColleagueDbHelper(CacheManager.getInstance().getContext());
                    // Column index 5 of the message schema is uid (message_id 0, pm_id 1, content
                    // 2, url 3, send_time 4). The sender is left unset when the colleague lookup
                    // finds nobody.
                    ArrayList<JsonUser> jsers = helper.queryUsersByIdsFilled("" + cursor.getLong(5), UserPrefs.loadUser().getUidAsLong());
                    if (jsers != null && !jsers.isEmpty()) {
                        message.sender = jsers.get(0);
                    }
                    res.add(message);
                }
                cursor.close();
            }
            db.close();

            return res;
        }
    }

    /**
     * Works like loadMessages, including the afterTimeStamp rule and the oldest-first order, but
     * LIMIT 0,Integer.MAX_VALUE returns every matching message instead of 20.
     */
    public ArrayList<JsonMessage> loadAllMessages(JsonPM openPm, long afterTimeStamp) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return new ArrayList<JsonMessage>();
            }
            SQLiteDatabase db = getWritableDatabase();
            ArrayList<JsonMessage> res = new ArrayList<JsonMessage>();
            final String addiQuery = afterTimeStamp > 0 ? ("send_time < " + afterTimeStamp + " and ") : "";
            final String sql = "select * from " + "message" + " where " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and " + addiQuery + "pm_id = " + openPm.id + "  order by " + "send_time" + " DESC limit 0," + Integer.MAX_VALUE;

            DebugLog.logError("select_messages", sql);
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                for (cursor.moveToLast(); !cursor.isBeforeFirst(); cursor.moveToPrevious()) {
                    JsonMessage message = new JsonMessage();
                    message.fillFromCursor(cursor);
                    ColleagueDbHelper helper = new ColleagueDbHelper(CacheManager.getInstance().getContext());
                    ArrayList<JsonUser> jsers = helper.queryUsersByIdsFilled("" + cursor.getLong(5), UserPrefs.loadUser().getUidAsLong());
                    if (jsers != null && !jsers.isEmpty()) {
                        message.sender = jsers.get(0);
                    }
                    res.add(message);
                }
                cursor.close();
            }
            db.close();

            return res;
        }
    }

    /**
     * Load content and send time of the messages of openPm, oldest first.
     */
    public MessageSnapshot getMessageContents(JsonPM openPm, long afterTimeStamp) {
        // Selects only content and send_time, so they sit at cursor indexes 0 and 1. Both lists
        // are filled in the same step, so index i of contents and index i of sendTimes always come
        // from the same row. The result is null when logged out and otherwise never null.
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return null;
            }
            SQLiteDatabase db = getWritableDatabase();
            MessageSnapshot snapshot = new MessageSnapshot();
            final String addiQuery = afterTimeStamp > 0 ? ("send_time < " + afterTimeStamp + " and ") : "";
            final String sql = "select " + "content" + "," + "send_time" + " from " + "message" + " where " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and " + addiQuery + "pm_id = " + openPm.id + "  order by " + "send_time" + " DESC limit 0," + Integer.MAX_VALUE;

            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                for (cursor.moveToLast(); !cursor.isBeforeFirst(); cursor.moveToPrevious()) {
                    String content = cursor.getString(0);
                    snapshot.contents.add(content);
                    long time = cursor.getLong(1);
                    snapshot.sendTimes.add(time);
                }
                cursor.close();
            }
            db.close();
            return snapshot;

        }
    }

    /**
     * Finds every message of the logged-in user whose content contains the given text, across all
     * conversations, oldest first. The text is wrapped in % for LIKE, so a % or _ typed by the
     * user also acts as a wildcard. The result is null when logged out.
     */
    public ArrayList<JsonMessage> searchMessages(String content) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return null;
            }

            SQLiteDatabase db = getWritableDatabase();
            ArrayList<JsonMessage> res = new ArrayList<JsonMessage>();
            final String sql = "select content,send_time,pm_id from " + "message" + " where " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and content like " + " ? order by " + "send_time" + " DESC limit 0," + Integer.MAX_VALUE;
            // the search text is bound as an argument so quotes in it cannot break the query
            final String[] selectionArgs = {"%" + content + "%"};
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, selectionArgs);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
            }
            if (cursor != null) {
                // For each hit, message.id is overwritten with the number of earlier messages in
                // the same conversation, which is the hit's zero-based position in send_time
                // order. A hit preceded by three messages in its pm gets id 3. Messages sharing
                // the same send_time are not counted as earlier.
                for (cursor.moveToLast(); !cursor.isBeforeFirst(); cursor.moveToPrevious()) {
                    JsonMessage message = new JsonMessage();
                    message.fillBasicFromCursor(cursor);
                    String numberCountSQL = "select count(*) " + " from " + "message" + " where " +
                            "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and " +
                            "pm_id" + " =" + message.pmId + " and " + "send_time" + "<" + message.sendTime;
                    DebugLog.logError("selectNum", numberCountSQL);
                    Cursor numbercursor = null;
                    if (!(db instanceof SQLiteDatabase)) {
                        numbercursor = db.rawQuery(numberCountSQL, null);
                    } else {
                        numbercursor = NBSSQLiteInstrumentation.rawQuery(db, numberCountSQL, null);
                    }
                    if (numbercursor != null) {
                        numbercursor.moveToFirst();
                        if (!numbercursor.isAfterLast()) {
                            message.id = numbercursor.getInt(0);
                            DebugLog.logError("messageNumberhaha", "" + message.id);
                        }
                        numbercursor.close();
                    }


                    res.add(message);
                }
                cursor.close();
            }
            db.close();
            return res;
        }
    }

    // Delete methods
    public void markPmDeleted(long pmId, String loginUserId) {
        // Soft delete: the conversation row stays but gets deleted = 1 and unread = 0, matched on
        // pm_id and the given user id. The two columns are set by two separate updates, so the
        // unread reset is not tied to the first update finding a row.
        synchronized (dbLock) {
            SQLiteDatabase db = getWritableDatabase();
            String[] whereArgs = {String.valueOf(pmId), loginUserId};
            ContentValues values = new ContentValues();
            values.put("deleted", 1);
            if (!(db instanceof SQLiteDatabase)) {
                db.update("pm", values, "pm_id=? and current_user_id=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update(db, "pm", values, "pm_id=? and current_user_id=?", whereArgs);
            }
            values = new ContentValues();
            values.put("unread", 0);
            if (!(db instanceof SQLiteDatabase)) {
                db.update("pm", values, "pm_id=? and current_user_id=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update(db, "pm", values, "pm_id=? and current_user_id=?", whereArgs);
            }
            db.close();
        }
    }

    /**
     * Removes the conversation row itself, unlike markPmDeleted. Messages with this pm_id stay in
     * the message table.
     */
    public void deletePm(final long pmId, final String loginUserId) {
        synchronized (dbLock) {
            SQLiteDatabase db = getWritableDatabase();
            String[] whereArgs = new String[2];
            whereArgs[0] = String.valueOf(pmId);
            whereArgs[1] = loginUserId;
            if (!(db instanceof SQLiteDatabase)) {
                db.delete("pm", "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
            } else {
                NBSSQLiteInstrumentation
                        .delete(db, "pm", "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
            }
            db.close();
        }
    }

    /**
     * Stores the top value for one conversation of the given user. savePm called with
     * updateContent false copies this stored value onto the incoming pm, so a later sync does not
     * overwrite it.
     */
    public void setPmTop(final long pmId, final String loginUserId, long top) {
        synchronized (dbLock) {
            SQLiteDatabase db = getWritableDatabase();
            String[] whereArgs = {String.valueOf(pmId), loginUserId};
            ContentValues values = new ContentValues();
            values.put("top", top);
            if (!(db instanceof SQLiteDatabase)) {
                db.update("pm", values, "pm_id=? and current_user_id=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update(db, "pm", values, "pm_id=? and current_user_id=?", whereArgs);
            }
            db.close();
        }
    }

    /**
     * The match is on message_id and user only, so the message is removed from whichever
     * conversation holds it.
     */
    public void deleteMessage(final long messageId, final String loginUserId) {
        synchronized (dbLock) {
            SQLiteDatabase db = getWritableDatabase();
            String[] whereArgs = new String[2];
            whereArgs[0] = String.valueOf(messageId);
            whereArgs[1] = loginUserId;
            if (!(db instanceof SQLiteDatabase)) {
                db.delete("message", "message_id=? and " + "current_user_id" + "=? ", whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete(db, "message", "message_id=? and " + "current_user_id" + "=? ", whereArgs);
            }
            db.close();
        }
    }

    /**
     * Selects this pm's messages using the logged-in uid, then deletes them one by one by
     * message_id, pm_id and openPm.currentUserId while the cursor is still open. Rows are removed
     * only when openPm.currentUserId equals the logged-in uid used for the select.
     */
    public void deleteMessagesOf(final JsonPM openPm) {
        synchronized (dbLock) {
            SQLiteDatabase db = getWritableDatabase();
            final String sql = "select * from " + "message" + " where " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and pm_id = " + openPm.id;
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    JsonMessage message = new JsonMessage();
                    message.fillFromCursor(cursor);
                    String[] whereArgs = new String[3];
                    whereArgs[0] = String.valueOf(message.messageId);
                    whereArgs[1] = openPm.id + "";
                    whereArgs[2] = openPm.currentUserId;
                    if (!(db instanceof SQLiteDatabase)) {
                        db.delete("message", "message_id=? and pm_id=? and " + "current_user_id" + "=?", whereArgs);
                    } else {
                        NBSSQLiteInstrumentation.delete(db, "message", "message_id=? and pm_id=? and " + "current_user_id" + "=?", whereArgs);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.close();
        }
    }

    // Save methods
    public boolean savePm(SQLiteDatabase db, JsonPM pm, boolean updateContent) {
        // Upserts one conversation for pm.currentUserId on the caller's database, which stays
        // open. In order, it fills missing pinyin fields from the display title and merges values
        // from the stored row. It then deletes that row and folds in any other row with the same
        // compare_id. Finally it writes the new row and applies the soft-delete flags when status
        // is above 0. Every return path returns true.
        DebugLog.logError("updatePM", "start");
        DebugLog.logError("pmUpdatedPM", "" + pm.lastTime);
        synchronized (dbLock) {
            // A lastTime of 0 or less, or an id above the int range, skips the save. The second
            // check below also skips ids of 0 or less. All of these still return true.
            if (pm.lastTime <= 0 || pm.id > Integer.MAX_VALUE) {
                return true;
            }
            Log.e("pm_id", "" + pm.id);
            if (pm.id <= 0) {
                return true;
            }
            // Each character of the title is converted on its own and the results are joined with
            // commas, so a three-character title gives three entries and two commas. short_pinyin
            // is the abbreviation of the whole title, and both fields are filled only when the
            // title is non-empty.
            if (TextUtils.isEmpty(pm.pinyin) || TextUtils.isEmpty(pm.short_pinyin)) {
                String title = JsonPM.buildDisplayTitle(pm);
                if (!TextUtils.isEmpty(title)) {
                    char[] c = title.toCharArray();
                    String pinyin = "";
                    for (int i = 0; i < c.length; i++) {
                        String abc = PinyinUtil.toPinyinLower(String.valueOf(c[i]));
                        pinyin = i == 0 ? abc : (pinyin + "," + abc);
                    }
                    pm.pinyin = pinyin;
                    pm.short_pinyin = PinyinUtil.toPinyinAbbrLower(title);
                }
            }

            // The stored row is read before it is deleted, so values the incoming pm lacks can be
            // carried over. A fresh cursor reports isAfterLast only when it has no rows, which
            // makes that check an emptiness test before moveToFirst.
            Cursor cursor = null;
            final String sql = "select * from " + "pm" + " where current_user_id=?" + " and " + "pm_id" + " = " + pm.id;
            cursor = db.rawQuery(sql, new String[]{pm.currentUserId});
            DebugLog.logError("第一次Sql语句", sql);

            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    JsonPM notifiedPm = new JsonPM();
                    notifiedPm.loadFromCursor(cursor);
                    // With updateContent false, the stored row supplies lastMessageId when the
                    // incoming one is not positive, and it always supplies top. With updateContent
                    // true, the stored content replaces the incoming content instead.
                    if (!updateContent && pm.lastMessageId <= 0) {
                        pm.lastMessageId = notifiedPm.lastMessageId;
                    }
                    if (updateContent) {
                        pm.content = notifiedPm.content;
                    }

                    if (!updateContent) {
                        pm.top = notifiedPm.top;
                    }

                    // A stored draft and its time are kept only when the incoming pm has no draft.
                    // pm.checked then clears the draft to an empty string, which the draft
                    // condition in loadPmList treats as no draft.
                    if ((!TextUtils.isEmpty(notifiedPm.draftContent)) && TextUtils.isEmpty(pm.draftContent)) {
                        pm.draftContent = notifiedPm.draftContent;
                        pm.draftTime = notifiedPm.draftTime;
                    }
                    if (pm.checked) {
                        pm.draftContent = "";
                    }
                }
                cursor.close();
                cursor = null;
            }

            // Removing the stored row here means the replace below leaves exactly one row for this
            // pm_id and user, even though replace itself only matches on key_id.
            String[] whereArgs = new String[2];

            whereArgs[0] = pm.id + "";
            whereArgs[1] = pm.currentUserId;
            if (!(db instanceof SQLiteDatabase)) {
                db.delete("pm", "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete(db, "pm", "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
            }

            // A stored row with the same compare_id but a different pm_id has its messages moved
            // to pm.id, and that old pm row is deleted. For example, stored pm_id 500 and incoming
            // id 812 with compare_id 9 on both: the messages under 500 are re-pointed to 812 and
            // row 500 is removed. lastMessageId is copied from that row, and its draft merges as
            // above.
            if (pm.compareId > 0) {
                final String sql2 = "select * from " + "pm" + " where compare_id = " + pm.compareId + " and current_user_id=?";
                cursor = db.rawQuery(sql2, new String[]{pm.currentUserId});
                DebugLog.logError("第二次Sql语句", sql2);
                if (cursor != null) {
                    if (!cursor.isAfterLast()) {
                        cursor.moveToFirst();
                        JsonPM notifiedPm = new JsonPM();
                        notifiedPm.loadFromCursor(cursor);
                        pm.lastMessageId = notifiedPm.lastMessageId;
                        if (notifiedPm.id != pm.id) {
                            ContentValues values = new ContentValues();
                            values.put("pm_id", pm.id);
                            whereArgs = new String[2];
                            whereArgs[0] = notifiedPm.id + "";
                            whereArgs[1] = pm.currentUserId;
                            if (!(db instanceof SQLiteDatabase)) {
                                db.update("message", values, "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
                            } else {
                                NBSSQLiteInstrumentation.update(db, "message", values, "pm_id=? and " + "current_user_id" + "=? ",
                                        whereArgs);
                            }
                            whereArgs = new String[2];
                            whereArgs[0] = notifiedPm.id + "";
                            whereArgs[1] = pm.currentUserId;

                            if (!(db instanceof SQLiteDatabase)) {
                                db.delete("pm", "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
                            } else {
                                NBSSQLiteInstrumentation.delete(db, "pm", "pm_id=? and " + "current_user_id" + "=? ", whereArgs);
                            }
                        }
                        if ((!TextUtils.isEmpty(notifiedPm.draftContent)) && TextUtils.isEmpty(pm.draftContent)) {
                            pm.draftContent = notifiedPm.draftContent;
                            pm.draftTime = notifiedPm.draftTime;

                        }
                        if (pm.checked) {
                            pm.draftContent = "";
                        }
                    }
                    cursor.close();
                    cursor = null;
                }
            }
            // toContentValues receives updateContent, so the set of columns written depends on the
            // same flag used in the merge above.
            ContentValues values = pm.toContentValues(updateContent);
            if (!(db instanceof SQLiteDatabase)) {
                db.replace("pm", null, values);
            } else {
                NBSSQLiteInstrumentation.replace(db, "pm", null, values);
            }
            // Applies the same two updates as markPmDeleted right after the write, so a row with
            // status above 0 is stored with deleted = 1 and unread = 0.
            if (pm.status > 0) {
                String[] statusArgs = {pm.id + "", pm.currentUserId};
                ContentValues statusValues = new ContentValues();
                statusValues.put("deleted", 1);
                if (!(db instanceof SQLiteDatabase)) {
                    db.update("pm", statusValues, "pm_id=? and current_user_id=?", statusArgs);
                } else {
                    NBSSQLiteInstrumentation.update(db, "pm", statusValues, "pm_id=? and current_user_id=?", statusArgs);
                }
                statusValues = new ContentValues();
                statusValues.put("unread", 0);
                if (!(db instanceof SQLiteDatabase)) {
                    db.update("pm", statusValues, "pm_id=? and current_user_id=?", statusArgs);
                } else {
                    NBSSQLiteInstrumentation.update(db, "pm", statusValues, "pm_id=? and current_user_id=?", statusArgs);
                }
            }
            int topicCount = 0;
            final String sql3 = "select count(*) from " + "pm" + " where " + "current_user_id" + "=?";
            cursor = db.rawQuery(sql3, new String[]{pm.currentUserId});
            DebugLog.logError("第三次Sql语句", sql3);

            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    topicCount = cursor.getInt(0);
                }
                cursor.close();
                cursor = null;
            }
            DebugLog.logError("PM count", "" + topicCount);
            if (topicCount > Integer.MAX_VALUE) {
                final String selection = "pm_id" + " not in (select " + "pm_id" + " from " + "pm" + " where " + "current_user_id" + " = ?" + " order by " + "update_at" + " DESC limit 0," + Integer.MAX_VALUE + ")";
                final String[] selectionArgs = {pm.currentUserId};
                if (!(db instanceof SQLiteDatabase)) {
                    db.delete("pm", selection, selectionArgs);
                } else {
                    NBSSQLiteInstrumentation.delete(db, "pm", selection, selectionArgs);
                }

            }
            DebugLog.logError("updatePM", "end");
            return true;
        }
    }

    /**
     * Sums unread over the logged-in user's conversations that have a positive count. SUM over no
     * rows yields NULL, and getInt reads that as 0, so no unread conversations gives 0.
     */
    public int getUnreadCount() {
        synchronized (dbLock) {
            SQLiteDatabase db = getWritableDatabase();
            if (!UserPrefs.isLoggedIn()) {
                return 0;
            }
            final String sql = "select sum(unread) from " + "pm" + " where " + "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and unread>0";
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    int unreadCount = cursor.getInt(0);
                    cursor.close();
                    db.close();
                    return unreadCount;
                }
                db.close();
                return 0;
            } else {
                db.close();
                return 0;
            }
        }
    }

    /**
     * Starts PreloadPMTask on a new thread, and only when a user is logged in. No lock is taken
     * here.
     */
    public static void startCleanupTask(Context context) {
        if (UserPrefs.isLoggedIn()) {
            new Thread(new PreloadPMTask(context)).start();
        }
    }

    /**
     * Returns at once when both pinyin fields are already set. Otherwise it builds the
     * comma-joined per-character pinyin and the abbreviation from the display title for whichever
     * field is empty, and keeps an existing pinyin. It writes the pinyin and short_pinyin columns
     * for this pm_id and the logged-in uid. The pm object's fields are not changed, only the
     * stored row.
     */
    public static void updatePinyin(JsonPM pm, Context context) {
        synchronized (dbLock) {
            if (!TextUtils.isEmpty(pm.pinyin) && !TextUtils.isEmpty(pm.short_pinyin)) {
                return;
            }
            String pinyin = TextUtils.isEmpty(pm.pinyin) ? "" : pm.pinyin;
            String short_pinyin = "";
            String user_ids = "";
            if (TextUtils.isEmpty(pm.pinyin)) {
                if (!TextUtils.isEmpty(JsonPM.buildDisplayTitle(pm))) {
                    if (!TextUtils.isEmpty(JsonPM.buildDisplayTitle(pm))) {
                        char[] c = JsonPM.buildDisplayTitle(pm).toCharArray();
                        pinyin = "";
                        for (int i = 0; i < c.length; i++) {
                            String abc = PinyinUtil.toPinyinLower(String.valueOf(c[i]));
                            pinyin = i == 0 ? abc : (pinyin + "," + abc);
                        }
                    }
                }
            }
            Log.e("pinyin", pinyin);
            if (TextUtils.isEmpty(pm.short_pinyin)) {
                if (!TextUtils.isEmpty(JsonPM.buildDisplayTitle(pm))) {
                    Log.e("title", "" + JsonPM.buildDisplayTitle(pm));
                    short_pinyin = PinyinUtil.toPinyinAbbrLower(JsonPM.buildDisplayTitle(pm));
                }
            }
            if (pm.createdUser != null) {
                if (!TextUtils.isEmpty(pm.createdUser.name)) {
                    char[] c = pm.createdUser.name.toCharArray();
                    for (int i = 0; i < c.length; i++) {
                        String abc = PinyinUtil.toPinyinLower(String.valueOf(c[i]));
                        user_ids = i == 0 ? abc : (user_ids + "," + abc);
                    }
                    user_ids = PinyinUtil.toPinyinAbbrLower(pm.createdUser.name);
                }
            }
            PrivateMessageDbHelper helper = new PrivateMessageDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("pinyin", pinyin);
            values.put("short_pinyin", short_pinyin);
            String[] whereArgs = new String[2];
            whereArgs[0] = UserPrefs.loadUser().getUid();
            whereArgs[1] = pm.id + "";
            if (!(db instanceof SQLiteDatabase)) {
                db.update("pm", values, "current_user_id" + "=? and " + "pm_id" + "=? ", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update(db, "pm", values, "current_user_id" + "=? and " + "pm_id" + "=? ", whereArgs);
            }
            db.close();
        }
    }

    /**
     * Upserts one message for message.currentUserId on the caller's database, which stays open.
     * Messages with a messageId of 0 or less are ignored. Otherwise the stored copy with the same
     * message_id is deleted first, so the replace that follows leaves one row per message per
     * user.
     */
    public void saveMessage(SQLiteDatabase db, JsonMessage message) {
        DebugLog.logError("updateMessage", "updateMessage" + message.pmId);
        synchronized (dbLock) {
            if (message.messageId <= 0) {
                return;
            }
            String[] whereArgs;
            whereArgs = new String[2];
            whereArgs[0] = message.messageId + "";
            whereArgs[1] = message.currentUserId;
            if (!(db instanceof SQLiteDatabase)) {
                db.delete("message", "message_id=? and " + "current_user_id" + "=? ", whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete(db, "message", "message_id=? and " + "current_user_id" + "=? ", whereArgs);
            }

            // remove an earlier copy stored under the same compare_id
            if (message.compareId > 0) {

                Cursor cursor = null;
                // Only the first row found with this compare_id is read and deleted. It is matched
                // by its own message_id and user, so it may sit in another conversation.
                final String sql = "select * from " + "message" + " where compare_id = " + message.compareId + " and current_user_id=?";
                final String[] selectionArgs = {message.currentUserId};
                if (!(db instanceof SQLiteDatabase)) {
                    cursor = db.rawQuery(sql, selectionArgs);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
                }
                if (cursor != null) {
                    if (!cursor.isAfterLast()) {
                        cursor.moveToFirst();
                        JsonMessage notifiedMessage = new JsonMessage();
                        notifiedMessage.fillFromCursor(cursor);

                        whereArgs = new String[2];
                        whereArgs[0] = notifiedMessage.messageId + "";
                        whereArgs[1] = notifiedMessage.currentUserId;
                        if (!(db instanceof SQLiteDatabase)) {
                            db.delete("message", "message_id=? and " + "current_user_id" + "=? ", whereArgs);
                        } else {
                            NBSSQLiteInstrumentation.delete(db, "message", "message_id=? and " + "current_user_id" + "=? ", whereArgs);
                        }
                    }
                    cursor.close();
                    cursor = null;
                }
            }

            ContentValues values = message.toContentValues();
            if (!(db instanceof SQLiteDatabase)) {
                db.replace("message", null, values);
            } else {
                NBSSQLiteInstrumentation.replace(db, "message", null, values);
            }

            int topicCount = 0;
            Cursor cursor = null;
            // Counts the stored messages of this conversation for the message's user, right after
            // the write.
            final String sql = "select count(*) from " + "message" + " where pm_id = " + message.pmId + " and current_user_id=?";
            final String[] countArgs = {message.currentUserId};

            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, countArgs);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, countArgs);
            }
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    topicCount = cursor.getInt(0);
                }
                cursor.close();
                cursor = null;
            }

            DebugLog.logError("message count", "" + topicCount);
            if (topicCount > Integer.MAX_VALUE) {
                final String selection = "message_id in (select " + "message_id" + " from " + "message" + " where " + "pm_id" + " = " + message.messageId + " order by " + "send_time" + " DESC limit 0," + (topicCount - Integer.MAX_VALUE) + ")";
                if (!(db instanceof SQLiteDatabase)) {
                    db.delete("message", selection, null);
                } else {
                    NBSSQLiteInstrumentation.delete(db, "message", selection, null);
                }

            }
        }
    }

    /**
     * A non-static inner class, so an instance needs an enclosing PrivateMessageDbHelper, as in
     * getMessageContents. contents and sendTimes are parallel lists filled one row at a time.
     */
    public class MessageSnapshot {
        public ArrayList<String> contents = new ArrayList<String>();
        public ArrayList<Long> sendTimes = new ArrayList<Long>();
    }

    /**
     * Counts the logged-in user's conversation rows on the caller's database and compares the
     * count with Integer.MAX_VALUE. The result is false when logged out or when the cursor is
     * null.
     */
    public static boolean hasTooManyPms(SQLiteDatabase db) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return false;
            }
            final String sql = "select count(*) from " + "pm" + " where " + "current_user_id" + "=" + UserPrefs.loadUser().getUid();
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    int topicCount = cursor.getInt(0);
                    if (topicCount >= Integer.MAX_VALUE) {
                        DebugLog.logError("Topic count", "" + topicCount);
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
                return false;
            }
            return false;
        }

    }

    /**
     * True when the conversation has at least one message for the logged-in user that was sent
     * strictly before findBeforeTimestamp. For example, with messages at 900 and 1200 and a
     * timestamp of 1000, the count is 1 and the result is true. A timestamp of 0 or less drops the
     * time condition, so then any stored message gives true.
     */
    public static boolean hasMoreMessages(SQLiteDatabase db, long findBeforeTimestamp,
                                          final long findPmId) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return false;
            }
            final String sql = "select count(*) from " + "message" + " where " +
                    "pm_id" + " = " + findPmId + (findBeforeTimestamp <= 0 ? "" : (" and " + "send_time" + " < " + findBeforeTimestamp)) + " and " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid();
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    int count = cursor.getInt(0);
                    DebugLog.logError("left count " + findPmId, "" + count);
                    if (count > 0) {
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
                return false;
            }

            return false;
        }

    }

    /**
     * Counts every message of the conversation for the logged-in user and compares the count with
     * Integer.MAX_VALUE. The result is false when logged out or when the cursor is null.
     */
    public static boolean messageCountReached(SQLiteDatabase db, final long findPmId) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return false;
            }
            final String sql = "select count(*) from " + "message" + " where " +
                    "pm_id" + " = " + findPmId + " and " + "current_user_id" + "=" + UserPrefs.loadUser().getUid();
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    int count = cursor.getInt(0);
                    DebugLog.logError("total count " + findPmId, "" + count);
                    if (count >= Integer.MAX_VALUE) {
                        cursor.close();
                        return true;
                    }
                    cursor.close();
                }
                return false;
            }

            return false;
        }
    }

    /**
     * A timestamp of -1 counts all of the user's conversation rows. Any other value counts only
     * rows with update_at below it and a pm_id other than -1. True when that count is above 0, and
     * false when logged out.
     */
    public static boolean hasPmOlderThan(SQLiteDatabase db, long timestamp) {
        synchronized (dbLock) {
            if (!UserPrefs.isLoggedIn()) {
                return false;
            }

            final String sql = "select count(*) from " + "pm" + (timestamp == -1 ? (" where " + "current_user_id" + "=" + UserPrefs.loadUser().getUid()) : (" where " + "update_at" + " < " + timestamp + " and pm_id<>-1 and " + "current_user_id" + "=" + UserPrefs.loadUser().getUid()));
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        cursor.close();
                        return true;
                    }
                    cursor.close();
                }
                return false;
            }
            return false;
        }

    }

    /**
     * Returns the played column of one message in one conversation, or 0 when no row matches. It
     * takes no lock and leaves the caller's database open.
     */
    public int getPlayedStatus(SQLiteDatabase db, long pmId, long messageId) {
        String sql = "select played from " + "message" + " where " +
                "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and "
                + "pm_id" + "=" + pmId + " and message_id=" + messageId;
        Cursor cursor = null;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
        if (cursor != null) {
            if (!cursor.isAfterLast()) {
                cursor.moveToFirst();
                int played = cursor.getInt(0);
                cursor.close();
                return played;
            }
            cursor.close();
            return 0;
        } else {
            return 0;
        }

    }

    /**
     * Reads last_message_id from openPm's stored row. The result is -1 when openPm is null or when
     * no row matches, and a stored NULL reads as 0. On the non-null path it closes the caller's
     * database, so the caller must not reuse it afterwards.
     */
    public static long getLastMessageId(SQLiteDatabase db, JsonPM openPm) {
        if (openPm != null) {
            String sql = "select last_message_id from " + "pm" + " where " +
                    "current_user_id" + "=" + UserPrefs.loadUser().getUid() + " and "
                    + "pm_id" + "=" + openPm.id;
            Cursor cursor = null;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            long lastMessageId = -1;
            if (cursor != null) {
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                    lastMessageId = cursor.getLong(0);
                }
            }

            cursor.close();
            db.close();
            return lastMessageId;
        } else {
            return -1;
        }

    }

    /**
     * An aggregate query always returns one row, so the result is the smallest stored
     * last_message_id. When the user has no rows, MIN is NULL and getLong reads it as 0. This
     * method leaves the caller's database open and takes no lock.
     */
    public static long getMinLastMessageId(SQLiteDatabase db) {
        String sql = "select MIN (last_message_id) from " + "pm" + " where " +
                "current_user_id" + "=" + UserPrefs.loadUser().getUid();
        Cursor cursor = null;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
        long lastMessageId = -1;
        if (cursor != null) {
            if (!cursor.isAfterLast()) {
                cursor.moveToFirst();
                lastMessageId = cursor.getLong(0);
            }
        }
        cursor.close();
        return lastMessageId;

    }

    /**
     * Does nothing when logged out. Otherwise it empties pm, user, pm_user and message for every
     * user id, not just the logged-in one. Each delete has its own try, so a table that is missing
     * or fails does not stop the others. Afterwards it resets the logged-in user's latest-pm time
     * key to 0, as the version 1 and 2 upgrade does.
     */
    public void clearAll() {
        synchronized (dbLock) {
            if (UserPrefs.isLoggedIn()) {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    if (!(db instanceof SQLiteDatabase)) {
                        db.delete("pm", null, null);
                    } else {
                        NBSSQLiteInstrumentation.delete(db, "pm", null, null);
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (!(db instanceof SQLiteDatabase)) {
                        db.delete("user", null, null);
                    } else {
                        NBSSQLiteInstrumentation.delete(db, "user", null, null);
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (!(db instanceof SQLiteDatabase)) {
                        db.delete("pm_user", null, null);
                    } else {
                        NBSSQLiteInstrumentation.delete(db, "pm_user", null, null);
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (!(db instanceof SQLiteDatabase)) {
                        db.delete("message", null, null);
                    } else {
                        NBSSQLiteInstrumentation.delete(db, "message", null, null);
                    }
                } catch (Exception ignored) {
                }
                db.close();
                AppContext.getInstance().getPreferences().edit()
                        .putLong(AppConstants.latestPmTimeKey(UserPrefs.loadUser().getUidAsLong()), 0).commit();
            }
        }
    }
}
