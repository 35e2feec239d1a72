/*
 * Models one private-message conversation, either one-to-one or group, and moves it between four
 * forms: server JSON through setJson, a database row through loadFromCursor and toContentValues, a
 * Parcel through writeToParcel and readParcel, and a field-by-field copy. setJson also looks up
 * the participants and the creator through the database helpers using currentUserId, so that field
 * should be set before parsing. toContentValues writes derived values such as type, createdAt,
 * pinyin, members and currentUserId back into the object while it builds the row. The static
 * helpers derive the avatar, the display title and the peer uid from the users list and the
 * logged-in user's uid.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPM extends JsonElementTitle implements SearchBarHelper.Searchable {

	/**
	 * Conversation type codes held in type. TYPE_GROUP is also forced whenever users holds more
	 * than two entries.
	 */
	public static int TYPE_PRIVATE = 0;
	public static int TYPE_INVALID = -99;
	public static int TYPE_UNSET = -98;
	public static int TYPE_GROUP = 1;
	public static final Parcelable.Creator<JsonPM> CREATOR = new PmCreator();
	
	/**
	 * From JSON, dead keeps a nonzero numeric value, and otherwise becomes 1 or 0 from a boolean.
	 * mute is always 1 or 0.
	 */
	public long dead;
	public long admin;
	public int mute;
	public long top;
	public long unreadAtMeLastTime;

	/**
	 * Stays -1 until setJson or loadFromCursor assigns the conversation id.
	 */
	public long id = -1;
	public int type = TYPE_PRIVATE;
	public int lastStatus = 1;
	public String title;
	public int unreadCount = 0;
	public int readState = 0;
	public JsonUser createdUser;
	public long createdAt;
	public long createdBy;
	public ArrayList<JsonUser> users = new ArrayList<JsonUser>();
	public ArrayList<JsonElement> elements = new ArrayList<JsonElement>();
	/**
	 * Comma-separated participant uids without brackets, for example "12,34". It is stored in the
	 * user_ids column.
	 */
	public String members = "";
	public long lastTime;
	public long syncTime;
	
	public long lastMessageId;
	public String content;
	/**
	 * loadFromCursor sets this to id. getBaseId falls back to id when this value is not positive.
	 */
	private long baseId;
	public boolean read = false;
	public String currentUserId;
	/**
	 * Filled from the JSON chatStamp and stored as compare_id.
	 */
	public long compareId;
	public boolean selected = false;
	public SpannableStringBuilder titleText;
	public SpannableStringBuilder contentText;
	public String draftContent;
	public long draftTime;
	public int loadedState;
	public String displayName;
	public String displayMembers;
	public int extraFlag;
	public boolean checked = false;
	public boolean pinnedFlag = false;
	public int status;
	public boolean hasAtMe = false;

	public JsonPM() {
	}

	public JsonPM(Parcel parcel) {
		readParcel(parcel);
	}

	
	/**
	 * The copy shares the users, createdUser, titleText and contentText references with this
	 * object. Fields not assigned here keep their defaults in the copy: elements, pinyin,
	 * short_pinyin, displayName, displayMembers, extraFlag, status, hasAtMe, checked and
	 * pinnedFlag.
	 */
	public JsonPM copy(){
		JsonPM msg = new JsonPM();
		msg.id = id;
		msg.type = type;
		msg.lastTime = lastTime;
		msg.syncTime = syncTime;
		msg.createdAt = createdAt;
		msg.title = title;
		msg.unreadCount = unreadCount;
		msg.readState = readState;
		msg.createdUser = createdUser;
		msg.createdBy = createdBy;
		msg.users = users;
		msg.members = members;
		msg.lastMessageId = lastMessageId;
		msg.content = content;
		msg.baseId = baseId;
		msg.read = read;
		msg.currentUserId = currentUserId;
		msg.compareId = compareId;
		msg.selected = selected;
		msg.titleText = titleText;
		msg.contentText = contentText;
		msg.lastStatus = lastStatus;
		msg.draftContent = draftContent;
		msg.draftTime = draftTime;
		msg.loadedState = loadedState;
		msg.admin = admin;
		msg.top = top;
		msg.dead = dead;
		msg.mute = mute;
		msg.unreadAtMeLastTime = unreadAtMeLastTime;
		return msg;
	}
	
	@Override
	public void setJson(JSONObject jsonObj) throws JSONException {
		super.setJson(jsonObj);
		SharedPreferences markerLocal = CacheManager.getInstance().getContext().getSharedPreferences(UserPrefs.loadUser().getUid()+"mute_list_marked",Context.MODE_PRIVATE);
		Map<String, Integer> locals = (Map<String, Integer>) markerLocal.getAll();
		jsonString = "";
		// id is required, because getLong throws when the key is absent. The value is mirrored
		// into the base class id.
		id = jsonObj.getLong("id");
		super.id = id;
		lastTime = jsonObj.optLong("lastTime");
		// Without createdAt, the creation time falls back to lastTime, so {"lastTime":500} gives
		// createdAt 500.
		if(jsonObj.has("createdAt")){
			createdAt = jsonObj.getLong("createdAt");
		}else{
			createdAt = lastTime;
		}
		admin = jsonObj.optLong("admin");
		top = jsonObj.optLong("top");
		dead = jsonObj.optLong("dead");
		if(dead==0){
			dead = jsonObj.optBoolean("dead")?1:0;
		}
		members = jsonObj.optString("members");
		// Strips the JSON-array brackets, so "[12,34]" becomes "12,34".
		if(!TextUtils.isEmpty(members)){
			members = members.replace("[", "").replace("]", "");
		}

		PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(CacheManager.getInstance().getContext());
		createdBy = jsonObj.optLong("uid");
		// fillPmUsers and queryUsersByIdsFilled take currentUserId through Long.valueOf. An empty
		// value is replaced by "0" because Long.valueOf would throw on an empty string.
		if(TextUtils.isEmpty(currentUserId)){
			currentUserId = "0";
		}
		PrivateMessageDbHelper.fillPmUsers(this, createdBy, Long.valueOf(currentUserId), false);
		ColleagueDbHelper colleagueDb = new ColleagueDbHelper(CacheManager.getInstance().getContext());
		ArrayList<JsonUser> userList = colleagueDb.queryUsersByIdsFilled("" + createdBy, Long.valueOf(currentUserId));
		// The first user matching the creator's uid becomes createdUser. With no match,
		// createdUser keeps its earlier value.
		if(userList!=null&&!userList.isEmpty()){
			createdUser = userList.get(0);
		}
		dbHelper.close();
		
		if (jsonObj.has("unreadCount")) {
			unreadCount = jsonObj.getInt("unreadCount");
		}
		// An empty type string leaves the current type, which is TYPE_PRIVATE by default.
		if (jsonObj.has("type") && !TextUtils.isEmpty(jsonObj.getString("type"))) {
			type = jsonObj.getInt("type");
		}

		// After fillPmUsers, more than two participants means a group, and this overrides the type
		// from the JSON.
		if(users!=null&&!users.isEmpty()&&users.size()>2){
			type = TYPE_GROUP;
		}
		
		if (jsonObj.has("title")) {
			title = jsonObj.getString("title");
		}
		if (jsonObj.has("content")) {
			content = jsonObj.getString("content");
		}
		if (jsonObj.has("chatStamp") && !TextUtils.isEmpty(jsonObj.getString("chatStamp"))) {
			compareId = jsonObj.getLong("chatStamp");
		}
		mute = jsonObj.optBoolean("mute")?1:0;
		unreadAtMeLastTime = jsonObj.optLong("unreadAtMeLastTime");
	}

	/**
	 * Columns are read by fixed position, so the query must select them in exactly this order;
	 * index 10 is not read. Any exception is swallowed, which leaves the fields read before the
	 * failure set and the rest unchanged.
	 */
	public void loadFromCursor(Cursor cursor) {
		try {
			id = cursor.getLong(0);
			baseId = id;
			type = cursor.getInt(1);

			createdAt = cursor.getLong(2);

			lastTime = cursor.getLong(3);
			title = cursor.getString(4);
			unreadCount = cursor.getInt(5);
			createdBy = cursor.getLong(6);
			lastMessageId = cursor.getLong(7);
			currentUserId = cursor.getString(8);
			content = cursor.getString(9);
			compareId = cursor.getLong(11);
			pinyin = cursor.getString(12);
			short_pinyin = cursor.getString(13);
			members = cursor.getString(14);
			draftContent = cursor.getString(15);
			draftTime = cursor.getLong(16);
			lastStatus = cursor.getInt(17);
			loadedState = cursor.getInt(18);
			admin = cursor.getLong(19);
			dead = cursor.getLong(20);
			top = cursor.getLong(21);
			mute = cursor.getInt(22);
			unreadAtMeLastTime = cursor.getLong(23);
			status =cursor.getInt(24);
		} catch (Exception exception) {

		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// readParcel must read these values in exactly this order, after the base class part that
		// is written first. A new field has to be appended in both methods.
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeInt(this.type);
		dest.writeLong(this.lastTime);
		dest.writeLong(this.createdAt);
		dest.writeString(this.title);
		dest.writeInt(this.unreadCount);
		dest.writeParcelable(this.createdUser, flags);
		dest.writeLong(lastMessageId);
		dest.writeString(content);
		dest.writeLong(baseId);
		dest.writeInt(read ? 1 : 0);
		dest.writeString(currentUserId);
		dest.writeLong(compareId);
		dest.writeString(pinyin);
		dest.writeString(short_pinyin);
		dest.writeInt(readState);
		dest.writeInt(lastStatus);
		dest.writeLong(syncTime);
		dest.writeString(members);
		dest.writeList(elements);
		dest.writeString(draftContent);
		dest.writeLong(draftTime);
		dest.writeLong(createdBy);
		dest.writeInt(loadedState);
		dest.writeLong(admin);
		dest.writeLong(top);
		dest.writeLong(dead);
		dest.writeInt(mute);
		dest.writeLong(unreadAtMeLastTime);
		dest.writeInt(extraFlag);
		dest.writeInt(status);
		dest.writeInt(hasAtMe?1:0);
		dest.writeString(displayMembers);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		this.id = dest.readLong();
		this.type = dest.readInt();
		this.lastTime = dest.readLong();
		this.createdAt = dest.readLong();
		this.title = dest.readString();
		this.unreadCount = dest.readInt();
		this.createdUser = (JsonUser) dest
				.readParcelable(JsonUser.class.getClassLoader());
		lastMessageId = dest.readLong();
		this.content = dest.readString();
		this.baseId = dest.readLong();
		this.read = dest.readInt() == 1 ? true : false;
		this.currentUserId = dest.readString();
		compareId = dest.readLong();
		this.pinyin = dest.readString();
		this.short_pinyin = dest.readString();
		this.readState = dest.readInt();
		this.lastStatus = dest.readInt();
		this.syncTime = dest.readLong();
		this.members = dest.readString();
		this.elements = dest.readArrayList(JsonElement.class.getClassLoader());
		this.draftContent = dest.readString();
		this.draftTime = dest.readLong();
		this.createdBy = dest.readLong();
		this.loadedState = dest.readInt();
		this.admin = dest.readLong();
		this.top = dest.readLong();
		this.dead =dest.readLong();
		this.mute = dest.readInt();
		this.unreadAtMeLastTime = dest.readLong();
		this.extraFlag = dest.readInt();
		this.status = dest.readInt();
		this.hasAtMe = dest.readInt()==1?true:false;
		this.displayMembers = dest.readString();
		// A non-empty displayMembers replaces members after unparcelling.
		if(!TextUtils.isEmpty(displayMembers)){
			members = displayMembers;
		}
	}

	/**
	 * Builds the row for the conversation and, as a side effect, updates this object: type,
	 * createdAt, currentUserId, pinyin, short_pinyin, members and possibly lastMessageId are
	 * written back.
	 */
	public ContentValues toContentValues(boolean availableUpdateJ) {
		ContentValues values = new ContentValues();
		values.put("pm_id", id);
		if(users!=null&&!users.isEmpty()&&users.size()>2){
			type = TYPE_GROUP;
		}
		values.put("type", type);
		// A createdAt that is not positive is replaced by lastTime before saving.
		if(createdAt<=0){
			createdAt = lastTime;
		}
		values.put("created_at", createdAt);
		values.put("update_at", lastTime);
		// An empty title is left out of the values, so an update using them does not touch the
		// stored title.
		if(!TextUtils.isEmpty(title))
			values.put("title", title);
		values.put("unread", unreadCount);
			
			if (createdUser != null) {
				values.put("created_by", createdBy);
			}
			// When availableUpdateJ is true, last_message_id gets lastTime and lastMessageId is
			// set to match. Otherwise the existing lastMessageId is stored.
			if(availableUpdateJ){
				values.put("last_message_id", lastTime);
				DebugLog.logError("availableUpdateJ",""+lastTime);
				this.lastMessageId = lastTime;
			}else{
				values.put("last_message_id", lastMessageId);
				DebugLog.logError("availableUpdateJ",""+lastMessageId);
			}
			
			if(TextUtils.isEmpty(currentUserId)){
				currentUserId = UserPrefs.loadUser().getUid();
			}
			values.put("current_user_id", currentUserId);
			values.put("content", content);
			values.put("compare_id", compareId);
			// The pinyin forms of the title are computed only when they are missing and a title
			// exists.
			if(TextUtils.isEmpty(pinyin)&&!TextUtils.isEmpty(title)){
				pinyin = PinyinUtil.toPinyinLower(title);
			}
			values.put("pinyin", pinyin);
			if(TextUtils.isEmpty(short_pinyin)&&!TextUtils.isEmpty(title)){
				short_pinyin = PinyinUtil.toPinyinAbbrLower(title);
			}
			values.put("short_pinyin", short_pinyin);
		
		// An empty members value is rebuilt from users. For example, uids "7" and "9" give "7,9",
		// and an empty users list gives "".
		if(TextUtils.isEmpty(members)){
			members = "";
			for(JsonUser uu: users){
				members += uu.uid+",";
			}
			if(members.length()>0){
				members = members.substring(0,members.length()-1);
			}
		}
		values.put("user_ids", members);
		values.put("draft_content", draftContent);
		values.put("draft_time", draftTime);
		values.put("lastStatus", lastStatus);

		values.put("loaded", loadedState);
		values.put("admin", admin);
		values.put("dead", dead);
		values.put("top", top);
		values.put("mute", mute);
		values.put("last_at_time", unreadAtMeLastTime);
		return values;
	}

	/**
	 * Returns the icon of a sole participant, the marker "n" for two or more participants, and
	 * null for a null item or no participants.
	 */
	public static String getAvatar(JsonPM item){
		String avatar = null;
		if (item != null){
			if(item.users.size()==1)
			{
				avatar =  item.users.get(0).icon;
			} else	if(!item.users.isEmpty()){
				avatar="n";
			}
		}
		return avatar;
	}
	
	/**
	 * Picks the title to show: displayName when both it and displayMembers are set, else title,
	 * else the participant names joined by the separator label. Returns null for a null item or
	 * when building the names throws.
	 */
	public static String buildDisplayTitle(JsonPM item) {
		if(item==null){
			return null;
		}
		if(!TextUtils.isEmpty(item.displayName)&&!TextUtils.isEmpty(item.displayMembers)){
			return item.displayName;
		}
		if(!TextUtils.isEmpty(item.title)){
			return item.title;
		}else{			
			StringBuilder title = new StringBuilder();
			try{					
			for (JsonUser colleague : item.users) {
				title.append(colleague.name + LabelUtils.getLabelFromApp(R.string.dunhao));
			}

			// In a two-person private chat, only the first participant whose uid differs from the
			// current user's is named. If both uids match the current user, the result is an empty
			// string.
			if (item.type == JsonPM.TYPE_PRIVATE && item.users.size() == 2) {
				title = new StringBuilder();
				JsonUser u1 = item.users.get(0);
				JsonUser u2 = item.users.get(1);
				if (!UserPrefs.loadUser().getUid().equals(u1.uid)) {
					title.append(u1.name + LabelUtils.getLabelFromApp(R.string.dunhao));
				} else if (!UserPrefs.loadUser().getUid().equals(u2.uid)) {
					title.append(u2.name + LabelUtils.getLabelFromApp(R.string.dunhao));
				}
			}

			// Drops one trailing character, trimming the separator after the last name.
			return title.length() > 0 ? title.toString().substring(0, title.toString().length() - 1) : title.toString();
			}catch(Exception e){
				
			}
		}
		
		return null;
	}
	
	/**
	 * At most two participants and no title gives TYPE_PRIVATE; any other case gives TYPE_GROUP. A
	 * null users list leaves type unchanged.
	 */
	public void updateType(){
		if(users!=null){
			if(users.size()<=2&&TextUtils.isEmpty(title)){
				type = TYPE_PRIVATE;
			}else{
				type = TYPE_GROUP;
			}
		}
	}

	/**
	 * Returns the uid of a sole participant, or, in a two-person list, of the first one who is not
	 * the current user. Every other case gives 0.
	 */
	public long getPeerUid(){
		if(users!=null){
			if(users.size()==1){
				return Long.valueOf(users.get(0).uid);
			}else if(users.size()==2){
				JsonUser u1 = users.get(0);
				JsonUser u2 = users.get(1);
				if (!UserPrefs.loadUser().getUid().equals(u1.uid)) {
					return Long.valueOf(u1.uid);
				} else if (!UserPrefs.loadUser().getUid().equals(u2.uid)) {
					return Long.valueOf(u2.uid);
				}
			}
		}
		return 0;
	}
	
	/**
	 * True only for a non-private conversation with more than two participants where createdAt is
	 * not positive or the current user is createdBy or admin. For example, type 1, three users,
	 * createdBy 5 and current uid "5" gives true.
	 */
	public boolean canManage(){
		return type!=TYPE_PRIVATE
				&&users.size()>2
				&&((createdAt<=0&&users.size()>1)
				||(UserPrefs.loadUser().getUid().equals(""+createdBy)||UserPrefs.loadUser().getUid().equals(""+admin)));
	}
	
	@Override
	public String getSearchKey() {
		return buildDisplayTitle(this);
	}

	public long getBaseId() {
		return baseId>0?baseId:id;
	}

	public void setBaseId(long baseId) {
		this.baseId = baseId;
	}
}
