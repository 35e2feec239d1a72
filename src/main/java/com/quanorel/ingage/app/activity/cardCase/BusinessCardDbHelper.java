/*
 * Stores scanned business cards in a local SQLite table and reads them back for the card list
 * screens. All access goes through the lazily created singleton from getInstance. Each query, save
 * and delete takes the shared LOCK, opens the writable database, runs its statements and closes
 * the database before releasing the lock. Every query is limited to rows whose
 * current_login_user_id equals the uid from UserPrefs.loadUser(). Three of the queries pass their
 * cursor to parseCursor, which interleaves letter headers with the cards; saveCard and deleteCard
 * find a row by its time stamp plus user id.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BusinessCardDbHelper extends SQLiteOpenHelper {
	final static int DATABASE_VERSION = 1;
	
	final static String DATABASE_NAME = "business_card_db";
	final static String TABLE_NAME = "business_card";
	
	public final static String CARD_ID = "card_id";
    public final static String NAME = "name";
    public final static String PIN_YIN = "pin_yin";
    public final static String PIN_YIN_SHORT = "pin_yin_short";
    public final static String TEL = "tel";
    public final static String MOBILE = "mobile";
    public final static String EMAIL = "email";
    public final static String COMPANY = "company";
    public final static String COMPANY_PIN_YIN = "company_pin_yin";
    public final static String COMPANY_PIN_YIN_SHORT = "company_pin_yin_short";
    public final static String POST = "post";
    public final static String ADDRESS = "address";
    public final static String ZIP_CODE = "zip_code";
    public final static String HOME_PAGE = "home_page";
    public final static String TIME_STAMP = "time_stamp";
    public final static String IMAGE_URL = "image_url";
    
    public final static String LINK_LEAD = "link_lead";
    public final static String LINK_CONTACT = "link_contact";
    public final static String STATUS = "status";
    public final static String CURRENT_LOGIN_USER_ID = "current_login_user_id";
    public final static String CHECKED = "checked";
    
    public static String hasGetBusinessCards = "has_get_business_cards";
    
    /**
     * time_stamp alone is the primary key, so two rows can never share a time stamp even under
     * different user ids, and the replace in saveCard resolves conflicts on that column.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +"  ("
    		+ CARD_ID + " INTEGER, " 
			+ NAME + " TEXT,"
			+ PIN_YIN + " TEXT,"
			+ PIN_YIN_SHORT + " TEXT,"
			+ TEL + " TEXT,"
			+ MOBILE + " TEXT,"
			+ EMAIL + " TEXT,"
			+ COMPANY + " TEXT,"
			+ COMPANY_PIN_YIN + " TEXT,"
			+ COMPANY_PIN_YIN_SHORT + " TEXT,"
			+ POST + " TEXT,"
			+ ADDRESS + " TEXT,"
			+ ZIP_CODE + " TEXT,"
			+ HOME_PAGE + " TEXT,"
			+ TIME_STAMP + " INTEGER primary key,"
			+ IMAGE_URL + " TEXT,"
			+ LINK_LEAD + " INTEGER,"
			+ LINK_CONTACT + " INTEGER,"
			+ STATUS + " INTEGER,"
			+ CURRENT_LOGIN_USER_ID + " INTEGER,"
			+ CHECKED + " INTEGER) ";
    
    /**
     * Guards every database open, query and write in this class; Java monitors are reentrant, so
     * saveCards can hold it while saveCard and getWritableDatabase lock it again on the same
     * thread.
     */
    static final Object LOCK = new Object();
 
    private BusinessCardDbHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
    }
    
    private BusinessCardDbHelper(final Context context, final String name, final int version) {
        super(context, name, null, version);
    }
 
    private BusinessCardDbHelper(final Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
	@Override
	public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        if(sqLiteDatabase instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE_SQL);
        }else{
            sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
        }
    }
	
	/**
	 * Opening under LOCK keeps the open from overlapping a query or write that another thread runs
	 * under the same lock.
	 */
	@Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database;
        synchronized (LOCK) {
            database = super.getWritableDatabase();
        }
        return database;
    }
 
    public static BusinessCardDbHelper instance;
    
    /**
     * Creates the helper on the first call and returns that same instance afterwards, so the
     * context passed to later calls is not used.
     */
    public static BusinessCardDbHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new BusinessCardDbHelper(context);
        }
        return instance;
    }

	/**
	 * With the version fixed at 1 this body is not reached; raising DATABASE_VERSION would run it
	 * and leave the existing table as it is, since onCreate is not called again.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
	}
	
	/**
	 * Returns every card of the logged-in user except those with status 3, grouped by parseCursor;
	 * a null cursor yields a result with empty lists.
	 */
	public CardListResult queryAllCards(){
		synchronized (LOCK) {
			final SQLiteDatabase db = getWritableDatabase();
			
			final String sql = "select * from " + TABLE_NAME + " where " 
					+ CURRENT_LOGIN_USER_ID + "=" + UserPrefs.loadUser().getUid() + " and " 
					+ STATUS + "<>3" + " order by " + PIN_YIN + " ASC";
			Cursor cursor;
	        if(db instanceof SQLiteDatabase){
	            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
	        }else{
	            cursor = db.rawQuery(sql, null);
	        }
			
			CardListResult result = new CardListResult();
			if(cursor!=null){
				result = parseCursor(cursor);
				cursor.close();
			}
			db.close();
			return result;
		}
	}
	
	/**
	 * Like queryAllCards, but keeps only rows whose checked flag is 0.
	 */
	public CardListResult queryUncheckedCards(){
		synchronized (LOCK) {
			final SQLiteDatabase db = getWritableDatabase();
			
			final String sql = "select * from " + TABLE_NAME + " where " 
					+ CURRENT_LOGIN_USER_ID + "=" + UserPrefs.loadUser().getUid() + " and " 
					+ CHECKED + "=0" + " and " 
					+ STATUS + "<>3" + " order by " + PIN_YIN + " ASC";
			Cursor cursor;
	        if(db instanceof SQLiteDatabase){
	            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
	        }else{
	            cursor = db.rawQuery(sql, null);
	        }
	        CardListResult result = new CardListResult();
			if(cursor!=null){
				result = parseCursor(cursor);
				cursor.close();
			}
			db.close();
			return result;
		}
	}
	
	/**
	 * Like queryAllCards, but keeps only rows where both link_contact and link_lead are 0.
	 */
	public CardListResult queryUnlinkedCards(){
		synchronized (LOCK) {
			final SQLiteDatabase db = getWritableDatabase();
			
			final String sql = "select * from " + TABLE_NAME + " where " 
					+ CURRENT_LOGIN_USER_ID + "=" + UserPrefs.loadUser().getUid() + " and " 
					+ LINK_CONTACT + "=0" + " and " 
					+ LINK_LEAD + "=0" + " and " 
					+ STATUS + "<>3" + " order by " + PIN_YIN + " ASC";
			Cursor cursor;
	        if(db instanceof SQLiteDatabase){
	            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
	        }else{
	            cursor = db.rawQuery(sql, null);
	        }
			
			CardListResult result = new CardListResult();
			if(cursor!=null){
				result = parseCursor(cursor);
				cursor.close();
			}
			
			db.close();
			return result;
		}
	}
	
	/**
	 * Builds one flat list in which a header element comes before the first card of each initial
	 * letter, and maps each header name to its position in that list. The counter i goes up once
	 * per header and once per card, so it always equals the next list index. Example: rows with
	 * pinyin "", "ben", "bob", "carl" give # at 0, its card at 1, B at 2, ben at 3, bob at 4, C at
	 * 5, carl at 6, and titleIndex {#:0, B:2, C:5}. Rows must arrive sorted by pinyin, because a
	 * header is added only the first time its letter is met.
	 */
	public CardListResult parseCursor(Cursor cursor){
		Set<String> indexTitles = new HashSet<String>();
		CardListResult result = new CardListResult();
		final ArrayList<JsonElementTitle> customerArray = new ArrayList<JsonElementTitle>();
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		
		if(cursor!=null){
			cursor.moveToFirst();
			int i = 0;
			while(!cursor.isAfterLast()){
				JsonBusinessCard jsonBusinessCard = new JsonBusinessCard();
				jsonBusinessCard.setCursor(cursor);
				// Only the first "#" is removed, so a stored "#abc" is grouped under A again.
				if(!TextUtils.isEmpty(jsonBusinessCard.pinyin)){
					jsonBusinessCard.pinyin = jsonBusinessCard.pinyin.replaceFirst("#", "");
				}
				// An empty pinyin goes to the "#" group and is given a leading "#", so the card's
				// pinyin is no longer empty.
				if(TextUtils.isEmpty(jsonBusinessCard.pinyin)){
					jsonBusinessCard.pinyin = "#"+jsonBusinessCard.pinyin;
					if(!indexTitles.contains("#")){
						JsonElementTitleHref pinyin = new JsonElementTitleHref();
						pinyin.pinyin = "#";
						pinyin.title = "#";
						pinyin.name = "#";
						customerArray.add(pinyin);
						indexTitles.add("#");
						map.put(pinyin.name, i);
						i++;
					}
				}else{
					char first = jsonBusinessCard.pinyin.charAt(0);
					// 非字母开头的归到 "#" 分组
					if((first<'a'||first>'z')&&(first<'A'||first>'Z')){
						if(!indexTitles.contains("#")){
							JsonElementTitleHref pinyin = new JsonElementTitleHref();
							pinyin.pinyin = "#";
							pinyin.title = "#";
							pinyin.name = "#";
							customerArray.add(pinyin);
							indexTitles.add("#");
							map.put(pinyin.name, i);
							i++;
						}
						
						
					}else{
						// Upper and lower case share one header: "bob" and "Bob" both map to "B".
						if(!indexTitles.contains(jsonBusinessCard.pinyin.toUpperCase().substring(0,1))){
							JsonElementTitleHref pinyin = new JsonElementTitleHref();
							pinyin.pinyin = jsonBusinessCard.pinyin.substring(0,1).toUpperCase();
							pinyin.title = pinyin.pinyin;
							pinyin.name = pinyin.pinyin;
							customerArray.add(pinyin);
							indexTitles.add(jsonBusinessCard.pinyin.toUpperCase().substring(0,1));
							map.put(pinyin.name, i);
							i++;
						}
						
					}	
				}
				
				// Each card is added after any header it needed, so its header always sits before
				// it in the list.
				customerArray.add(jsonBusinessCard);
				cursor.moveToNext();
				i++;
			}
		}
		result.titles = customerArray;
		result.titleIndex = map;
		return result;
	}
	
	/**
	 * titles mixes JsonElementTitleHref headers with JsonBusinessCard cards in display order, and
	 * titleIndex gives the list position of each header name.
	 */
	public class CardListResult{
		public ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();
		public HashMap<String, Integer> titleIndex = new HashMap<String, Integer>();
	}
	
	/**
	 * Returns the cards alone, with no headers; it excludes status 1 rather than status 3 and
	 * sorts case-insensitively by LOWER(pin_yin).
	 */
	public ArrayList queryCardsOrderedByPinyin(){
		synchronized (LOCK) {
			final SQLiteDatabase db = getWritableDatabase();
			
			final String sql = "select * from " + TABLE_NAME + " where " 
					+ CURRENT_LOGIN_USER_ID + "=" + UserPrefs.loadUser().getUid() + " and " 
					+ STATUS + "<>1" + " order by LOWER(" + PIN_YIN + ") ASC";
			Cursor cursor ;
	        if(db instanceof SQLiteDatabase){
	            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
	        }else{
	            cursor = db.rawQuery(sql, null);
	        }
			
			ArrayList jsonElementCardList = new ArrayList();
			if(cursor!=null){
				
				for (cursor.moveToFirst(); cursor.isAfterLast()==false; cursor.moveToNext()) {
					JsonBusinessCard jsonBusinessCard = new JsonBusinessCard();
					jsonBusinessCard.setCursor(cursor);
					jsonElementCardList.add(jsonBusinessCard);
				}
				
				cursor.close();
			}
			
			db.close();
			return jsonElementCardList;
		}
	}
	
	/**
	 * Writes all cards over one connection and closes it once at the end, instead of letting each
	 * saveCard open and close its own.
	 */
	public void saveCards(ArrayList<JsonBusinessCard> cards){
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDatabase();
			for(JsonBusinessCard card:cards){
				saveCard(db, card);
			}
			db.close();
		}
	}

	/**
	 * Passing null makes the method open and close its own database; a database passed in is left
	 * open for the caller.
	 */
	public void saveCard(SQLiteDatabase db,JsonBusinessCard card) {
		synchronized (LOCK) {
			boolean closeDb = false;
			if(db==null){
				db = getWritableDatabase();
				closeDb = true;
			}
			// Deleting the row with the same time stamp and user id before the replace leaves one
			// row for this card whether or not it was saved before.
			final String sql = TIME_STAMP + "=? and " + CURRENT_LOGIN_USER_ID + "=? ";
			final String[] whereArgs = new String[]{String.valueOf(card.getTimeStamp()),String.valueOf(card.getCurrentLoginUserId())};
	        if(db instanceof SQLiteDatabase){
	            NBSSQLiteInstrumentation.delete(db, TABLE_NAME, sql, whereArgs);
	        }else{
	            db.delete(TABLE_NAME, sql, whereArgs);
	        }
            ContentValues cv = card.getContentValues();
	        if(db instanceof SQLiteDatabase){
	            NBSSQLiteInstrumentation.replace(db, TABLE_NAME, null, cv);
	        }else{
	            db.replace(TABLE_NAME, null, cv);
	        }
			if(closeDb){
				db.close();
			}
		}
	}

	/**
	 * Removes the row matching the card's own time stamp and user id; if no row matches, nothing
	 * changes.
	 */
	public void deleteCard(JsonBusinessCard card) {
		SQLiteDatabase db = getWritableDatabase();
		synchronized (LOCK) {
			final String sql = TIME_STAMP + "=? and " + CURRENT_LOGIN_USER_ID + "=? ";
			final String[] whereArgs = new String[]{String.valueOf(card.getTimeStamp()),String.valueOf(card.getCurrentLoginUserId())};
	        if(db instanceof SQLiteDatabase){
	            NBSSQLiteInstrumentation.delete(db, TABLE_NAME, sql, whereArgs);
	        }else{
	            db.delete(TABLE_NAME, sql, whereArgs);
	        }
			db.close();
		}
	}
}
