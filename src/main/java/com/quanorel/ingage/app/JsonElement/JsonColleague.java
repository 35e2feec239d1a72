/*
 * Holds one colleague from the contact directory and moves it between three forms: server JSON via
 * setJson, a database row via setCursor and getContentValues, and a Parcel via writeToParcel and
 * readParcel, rebuilt through CREATOR. setJson also derives two search keys from the name: pinyin,
 * the per-character pinyin joined by commas, and short_pinyin, the abbreviation.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.activity.inviteColleagues.ContactInfo;
import com.quanorel.ingage.core.util.PinyinUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同事（通讯录用户）对象
 */
public class JsonColleague extends JsonUser {

	public static final Parcelable.Creator<JsonColleague> CREATOR = new JsonColleagueCreator();

	//部门
	public String depart = "";
	//职位
	public String post = "";
	//办公电话
	public String tel;
	//手机
	public String mobile;
	//护照
	public String passport;
	//分机号
	public String extNo;
	//用户状态
	public int status;
	//是否已经被选中
	public boolean is_selected = false;
	//是否更新
	public int updated = 0;
	//所属用户的Id
	public long currentUserId = 0;
	//所属部门的id
	public long departId;

	public JsonColleague() {
	}

	JsonColleague(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass part comes first, and readParcel must read these fields in exactly this
		// order. currentUserId and is_selected are not written, so they hold 0 and false after
		// unparceling.
		super.writeToParcel(dest, flags);
		dest.writeString(uid);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(pinyin);
		dest.writeString(depart);
		dest.writeString(post);
		dest.writeString(tel);
		dest.writeString(mobile);
		dest.writeString(passport);
		dest.writeString(extNo);
		dest.writeInt(status);
		dest.writeInt(updated);
		dest.writeLong(departId);
		dest.writeString(short_pinyin);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		uid = in.readString();
		name = in.readString();
		icon = in.readString();
		pinyin = in.readString();
		depart = in.readString();
		post = in.readString();
		tel = in.readString();
		mobile = in.readString();
		passport = in.readString();
		extNo = in.readString();
		status = in.readInt();
		updated = in.readInt();
		departId = in.readLong();
		short_pinyin = in.readString();
	}

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		super.setJson(jo);
		// uid and id both come from the "uid" key; a missing key gives "" and 0.
		uid = jo.optString("uid");
		id = jo.optLong("uid");
		name = jo.optString("name");
		icon = jo.optString("icon");
		// For a two-character name, pinyin becomes the first character's lowercase pinyin, a
		// comma, then the second's. An empty name leaves pinyin unchanged.
		if (name != null && !TextUtils.isEmpty(name)) {
			String str_name = "";
			char[] chars = name.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				//使用汉语转拼音的类PinyinUtil
				String temp = PinyinUtil.toPinyinLower(String.valueOf(chars[i]));
				if(i == 0){
					str_name = temp;
				}else{
					//各字拼音以逗号分隔
					str_name = str_name +"," +temp;
				}
			}
			pinyin = str_name;
		}
		// Without the key, depart keeps its prior value, which is "" by default.
		if (jo.has("depart")) {
			depart = jo.optString("depart");
		}
		post = jo.optString("post");
		tel = jo.optString("tel");
		mobile = jo.optString("mobile");
		passport = jo.optString("passport");
		extNo = jo.optString("extNo");
		status = jo.optInt("st");
		departId = jo.optLong("departId");
		setTitle(name);
		//简拼
		short_pinyin = PinyinUtil.toPinyinAbbrLower(name);
	}

	public String toString() {
		// Falls back to converting the whole name when pinyin is null or empty.
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}

	@Override
	public void setCursor(Cursor c) {
		// Columns are read by position, so the query's column order must match these indices.
		// Column 0 feeds both uid and id, and index 13 is skipped.
		uid = c.getLong(0) + "";
		id = c.getLong(0);
		name = c.getString(1);
		icon = c.getString(2);
		prefix = c.getString(3);
		depart = c.getString(4);
		post = c.getString(5);
		tel = c.getString(6);
		extNo = c.getString(7);
		mobile = c.getString(8);
		passport = c.getString(9);
		status = c.getInt(10);
		pinyin = c.getString(11);
		updated = c.getInt(12);
		departId = c.getLong(14);
		short_pinyin = c.getString(15);
	}

	/**
	 * 用联系人对象填充字段
	 */
	public void setContactBean(ContactInfo contactBean) {
		uid = contactBean.getType() + "";
		id = contactBean.getType();
		name = contactBean.getName();
		depart = contactBean.getAvatar();
		mobile = contactBean.getAvatar();
		pinyin = contactBean.getDepartment();
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("name", name);
		values.put("icon", icon);
		values.put("prefix", prefix);
		values.put("depart", depart);
		values.put("post", post);
		values.put("tel", tel);
		values.put("extNo", extNo);
		values.put("mobile", mobile);
		values.put("passport", passport);
		values.put("status", status);
		// Null or empty pinyin and short_pinyin also become "" in the fields, so this call changes
		// the object.
		if(TextUtils.isEmpty(pinyin))
			pinyin = "";
		values.put("pinyin", pinyin);
		// JsonColleagues sets currentUserId to the logged-in user's id while parsing.
		values.put("current_user_id", currentUserId);
		values.put("updated", updated);
		values.put("departId", departId);
		if (TextUtils.isEmpty(short_pinyin)) {
			short_pinyin = "";
		}
		values.put("short_pinyin", short_pinyin);
		return values;

	}
}
