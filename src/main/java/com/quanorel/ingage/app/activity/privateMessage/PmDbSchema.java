/*
 * Holds the names, version and CREATE statements of the private message SQLite database. This
 * covers table and column names shared by the pm and message tables, two integer type values, two
 * row limits and the DDL for the pm and message tables.
 */
package com.quanorel.ingage.app.activity.privateMessage;

public class PmDbSchema {
    public static final String KEY_ID = "key_id";//主键自增
    /**
     * The CREATE statements use IF NOT EXISTS, so they never alter a table that already exists on
     * the device. A new column therefore needs its own handling, not only an edit to the
     * statements below.
     */
    public static final int DB_VERSION = 6;

    //database table
    public static final String TABLE_PM = "pm";
    /**
     * The CREATE statements spell the pm and message table names literally, so changing TABLE_PM
     * or TABLE_MESSAGE alone would not rename the tables they create.
     */
    public static final String TABLE_MESSAGE = "message";
    public static final String TABLE_USER = "user";
    public static final String TABLE_PM_USER = "pm_user";
    public static final String DB_NAME = "private_message_db";
    //database column
    public static final String COMPARE_ID = "compare_id";
    public static final String PM_ID = "pm_id";
    public static final String TYPE = "type";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATE_AT = "update_at";
    public static final String TITLE = "title";
    public static final String MUTE = "mute";
    public static final String UNREAD = "unread";
    public static final String CREATED_BY = "created_by";
    public static final String LAST_MESSAGE_ID = "last_message_id";
    public static final String CUR_USER_ID = "current_user_id";
    public static final String CONTENT = "content";
    public static final String LATEST_CONTENT = "latest_content";
    public static final String PINYIN = "pinyin";
    public static final String SHORT_PINYIN = "short_pinyin";
    public static final String USER_IDS = "user_ids";
    public static final String DRAFT_CONTENT = "draft_content";
    public static final String DRAFT_TIME = "draft_time";
    /**
     * Column names are stored exactly as written, so the camel-case LAST_STATUS and HAS_READ must
     * be used in that form.
     */
    public static final String LAST_STATUS = "lastStatus";
    public static final String LOADED = "loaded";
    public static final String HAS_READ = "hasRead";
    public static final String ADMIN = "admin";
    public static final String DEAD = "dead";
    public static final String TOP = "top";

    //message table columns
    public static final String MESSAGE_ID = "message_id";
    public static final String SEND_TIME = "send_time";
    public static final String URL = "url";
    public static final String SEND_STATUS = "send_status";
    public static final String DURATION = "duration";
    public static final String PLAYED = "played";
    public static final String FILE_JSON = "file_json";
    public static final String UPLOADING_PERCENT = "uploading_percent";
    public static final String LAST_AT_TIME = "last_at_time";
    public static final String ATS = "ats";

    //user table columns
    public static final String UID = "uid";
    public static final String NAME = "name";
    public static final String ICON = "icon";
    public static final String ID = "id";
    /**
     * TYPE_PRIVATE (0) and TYPE_GROUP (1) are integer values, not column names like their
     * neighbours.
     */
    public static final int TYPE_PRIVATE = 0;
    public static final int TYPE_GROUP = 1;
    public static final String DELETED = "deleted";
    /**
     * MAX_LIMIT is Integer.MAX_VALUE, in effect no row limit; PAGE_SIZE is 20.
     */
    public static final int MAX_LIMIT = Integer.MAX_VALUE;
    public static final int PAGE_SIZE = 20;
    /**
     * KEY_ID is declared INTEGER primary key, which SQLite makes an alias of the rowid, so an
     * insert without it gets a new key. PM_ID has no unique constraint, so the table does not
     * reject duplicate rows for one conversation. Flags such as MUTE, DEAD, TOP and DELETED are
     * INTEGER, as SQLite has no boolean type.
     */
    public static final String CREATE_PM_TABLE = "CREATE TABLE IF NOT EXISTS pm " +
            " (" + PM_ID + " INTEGER, " + TYPE + " INTEGER,"
            + CREATED_AT + " INTEGER,"
            + UPDATE_AT + " INTEGER,"
            + TITLE + " TEXT,"
            + UNREAD + " INTEGER,"
            + CREATED_BY + " INTEGER,"
            + LAST_MESSAGE_ID + " INTEGER,"
            + CUR_USER_ID + " INTEGER,"
            + CONTENT + " TEXT,"
            + KEY_ID + " INTEGER primary key,"
            + COMPARE_ID + "  INTEGER,"
            + PINYIN + " TEXT,"
            + SHORT_PINYIN + " TEXT,"
            + USER_IDS + " TEXT,"
            + DRAFT_CONTENT + " TEXT,"
            + DRAFT_TIME + " INTEGER,"
            + LAST_STATUS + " INTEGER,"
            + LOADED + " INTEGER,"
            + ADMIN + " INTEGER,"
            + DEAD + " INTEGER,"
            + TOP + " INTEGER,"
            + MUTE + " INTEGER,"
            + LAST_AT_TIME + " INTEGER,"
            + DELETED + " INTEGER) ";
    /**
     * The message table uses the same rowid KEY_ID and has no unique constraint on MESSAGE_ID; UID
     * is TEXT here, and FILE_JSON and ATS hold text.
     */
    public static final String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS message " +
            " (" + MESSAGE_ID + " INTEGER, " + PM_ID + " INTEGER, "
            + CONTENT + " TEXT,"
            + URL + " TEXT,"
            + SEND_TIME + " INTEGER,"
            + UID + " TEXT,"
            + DURATION + " INTEGER,"
            + TYPE + " INTEGER,"
            + PLAYED + " INTEGER,"
            + SEND_STATUS + " INTEGER,"
            + FILE_JSON + " TEXT,"
            + CUR_USER_ID + " INTEGER,"
            + KEY_ID + " INTEGER primary key, "
            + COMPARE_ID + "  INTEGER,"
            + HAS_READ + " INTEGER,"
            + UPLOADING_PERCENT + " INTEGER,"
            + ATS + " TEXT) ";
}
