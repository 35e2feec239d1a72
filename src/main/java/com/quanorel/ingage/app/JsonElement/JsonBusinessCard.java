/*
 * A business-card record that moves between four forms: server JSON via setJson, a database row
 * via getContentValues and setCursor, a Parcel via writeToParcel and readParcel, and a
 * card-recognition result via convertToBusinessCard. The same twenty-one persisted values travel
 * through each path, so a new field has to be added to every one of them in matching order. status
 * records sync state with the STATUS_ constants, and the two SpannableStringBuilder fields are
 * held only in memory, since no parcel, row or JSON path carries them.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBusinessCard extends JsonElementTitle {
	/**
	 * Rebuilds a card through the package-private Parcel constructor, which delegates to
	 * readParcel.
	 */
	public static final Parcelable.Creator<JsonBusinessCard> CREATOR = new Creator<JsonBusinessCard>() {
		@Override
		public JsonBusinessCard createFromParcel(Parcel source) {
			return new JsonBusinessCard(source);
		}

		@Override
		public JsonBusinessCard[] newArray(int size) {
			return new JsonBusinessCard[size];
		}
	};
	/**
	 * JsonBusinessCard table 对应的字段
	 */
	public String pinyinShort;
	public String tel;
	public String mobile;
	public String email;
	public String company;
	public String companyPinYin;
	public String companyPinYinShort;
	public String post;
	public String address;
	public String zipCode;
	public String homePage;
	/**
	 * Filled from the JSON key "createAt", or with the current time in milliseconds by
	 * convertToBusinessCard, which also copies it into id.
	 */
	long timeStamp = 0;
	String imageUrl;
	/**
	 * A value of zero means no lead is linked; isLinked relies on that.
	 */
	long link_lead = 0;
	long link_contact = 0;
	/**
	 * Holds one of the STATUS_ constants below; a fresh card starts at STATUS_NEW_CREATED (0) and
	 * setJson forces STATUS_SYNCHRONIZED.
	 */
	int status = 0;

	public static final int STATUS_NEW_CREATED = 0; // 新建
	public static final int STATUS_SYNCHRONIZED = 1; // 已同步
	public static final int STATUS_MODIFIED = 2; // 已修改
	public static final int STATUS_DELETED = 3; // 已删除(尚未同步成功)

	long currentLoginUserId = 0;
	/**
	 * Stored as an int rather than a boolean so it can go straight into the "checked" column and
	 * the parcel.
	 */
	int checked = 0;

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	/**
	 * 名片夹列表记录高亮的扫描结果
	 */
	SpannableStringBuilder nameSpan;

	public SpannableStringBuilder getNameSpan() {
		return nameSpan;
	}

	public void setNameSpan(SpannableStringBuilder nameSpan) {
		this.nameSpan = nameSpan;
	}

	/**
	 * 名片夹列表记录高亮的扫描结果
	 */
	SpannableStringBuilder companySapn;

	public SpannableStringBuilder getCompanySapn() {
		return companySapn;
	}

	public void setCompanySapn(SpannableStringBuilder companySapn) {
		this.companySapn = companySapn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * True when either link is non-zero, e.g. link_lead 0 and link_contact 42 gives true; only
	 * both zero gives false.
	 */
	public boolean isLinked() {
		return !(link_contact == 0 && link_lead == 0);
	}

	/**
	 * Reads the superclass data first, then each field in exactly the order writeToParcel writes
	 * them. id, name and pinyin are declared outside this class but are still read here, after the
	 * superclass data.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id=in.readLong();
		name = in.readString();
		pinyin = in.readString();
		pinyinShort = in.readString();
		tel = in.readString();
		mobile = in.readString();
		email = in.readString();
		company = in.readString();
		companyPinYin = in.readString();
		companyPinYinShort = in.readString();
		post = in.readString();
		address = in.readString();
		zipCode = in.readString();
		homePage = in.readString();
		timeStamp = in.readLong();
		imageUrl = in.readString();
		link_lead = in.readLong();
		link_contact = in.readLong();
		status = in.readInt();
		currentLoginUserId = in.readLong();
		checked = in.readInt();
	}

	/**
	 * The write order must mirror readParcel field for field; any mismatch shifts every later
	 * value and corrupts the rebuilt card.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeLong(id);
		out.writeString(name);
		out.writeString(pinyin);
		out.writeString(pinyinShort);
		out.writeString(tel);
		out.writeString(mobile);
		out.writeString(email);
		out.writeString(company);
		out.writeString(companyPinYin);
		out.writeString(companyPinYinShort);
		out.writeString(post);
		out.writeString(address);
		out.writeString(zipCode);
		out.writeString(homePage);
		out.writeLong(timeStamp);
		out.writeString(imageUrl);
		out.writeLong(link_lead);
		out.writeLong(link_contact);
		out.writeInt(status);
		out.writeLong(currentLoginUserId);
		out.writeInt(checked);
	}

	public JsonBusinessCard() {
		super();
	}

	/**
	 * Used only by CREATOR; the implicit no-argument superclass constructor runs before readParcel
	 * fills the fields.
	 */
	JsonBusinessCard(Parcel in) {
		readParcel(in);
	}

	/**
	 * Maps each field to its column name, with id stored under "card_id". Null strings are put as
	 * null values rather than skipped.
	 */
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();

		cv.put("card_id", id);
		cv.put("name", name);
		cv.put("pin_yin", pinyin);
		cv.put("pin_yin_short", pinyinShort);
		cv.put("tel", tel);
		cv.put("mobile", mobile);
		cv.put("email", email);

		cv.put("company", company);
		cv.put("company_pin_yin", companyPinYin);
		cv.put("company_pin_yin_short", companyPinYinShort);
		cv.put("post", post);
		cv.put("address", address);
		cv.put("zip_code", zipCode);
		cv.put("home_page", homePage);
		cv.put("time_stamp", timeStamp);
		cv.put("image_url", imageUrl);
		cv.put("link_lead", link_lead);
		cv.put("link_contact", link_contact);
		cv.put("status", status);
		cv.put("current_login_user_id",
				currentLoginUserId);
		cv.put("checked",
				checked);
		return cv;
	}

	/**
	 * Reads by position 0 to 20, so the cursor's columns must come in exactly this order, card_id
	 * first and checked last. The cursor is not moved, so the caller must already have positioned
	 * it on a row.
	 */
	public void setCursor(Cursor c) {
		int index = 0;
		id = c.getLong(index++);
		name = c.getString(index++);
		pinyin = c.getString(index++);
		pinyinShort = c.getString(index++);
		tel = c.getString(index++);
		mobile = c.getString(index++);
		email = c.getString(index++);
		company = c.getString(index++);
		companyPinYin = c.getString(index++);
		companyPinYinShort = c.getString(index++);
		post = c.getString(index++);
		address = c.getString(index++);
		zipCode = c.getString(index++);
		homePage = c.getString(index++);
		timeStamp = c.getLong(index++);
		imageUrl = c.getString(index++);
		link_lead = c.getLong(index++);
		link_contact = c.getLong(index++);
		status = c.getInt(index++);
		currentLoginUserId = c.getLong(index++);
		checked = c.getInt(index++);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// optLong yields 0 and optString yields an empty string when a key is missing, so parsing
		// never fails on absent fields.
		id = json.optLong("id");
		name = json.optString("name");
		pinyin = json.optString("pinyin");
		pinyinShort = json.optString("pinyinShort");
		tel = json.optString("tel");
		mobile = json.optString("mobile");
		email = json.optString("email");
		company = json.optString("company");
		companyPinYin = json.optString("companyPinyin");
		companyPinYinShort = json.optString("companyPinyinShort");
		post = json.optString("post");
		address = json.optString("address");
		zipCode = json.optString("zipcode");
		homePage = json.optString("homePage");
		timeStamp = json.optLong("createAt");
		imageUrl = json.optString("imageUrl");
		link_lead = json.optLong("leadId");
		link_contact = json.optLong("contactId");
		currentLoginUserId = json.optLong("userId");
		// Status comes from no JSON key. Every card parsed here is set to STATUS_SYNCHRONIZED.
		status = STATUS_SYNCHRONIZED;
	}

	/**
	 * Builds a new, unsynced card from a recognition result. Each field takes the first entry of
	 * its list, except imageUrl, which takes the last. Status is left at STATUS_NEW_CREATED.
	 */
	public static JsonBusinessCard convertToBusinessCard(BizcardInfo info) {
		JsonBusinessCard card = new JsonBusinessCard();

		// Each list is checked for emptiness first, because get(0) on an empty list would throw.
		if (!info.getName().isEmpty()) {
			card.name = info.getName().get(0);
		}
		// Pinyin is derived only when a name was found, so a card without a name keeps null pinyin
		// fields.
		if (!TextUtils.isEmpty(card.name)) {
			card.pinyin = PinyinUtil.toPinyinLower(card.name);
			card.pinyinShort = PinyinUtil.toPinyinAbbrLower(card.name);
		}
		if (!info.getTel().isEmpty()) {
			card.tel = info.getTel().get(0);
		}
		if (!info.getMobile().isEmpty()) {
			card.mobile = info.getMobile().get(0);
		}
		if (!info.getEmail().isEmpty()) {
			card.email = info.getEmail().get(0);
		}
		if (!info.getCompany().isEmpty()) {
			card.company = info.getCompany().get(0);
		}
		if (!TextUtils.isEmpty(card.company)) {
			card.companyPinYin = PinyinUtil.toPinyinLower(card.company);
			card.companyPinYinShort = PinyinUtil.toPinyinAbbrLower(card.company);
		}
		if (!info.getDesignation().isEmpty()) {
			card.post = info.getDesignation().get(0);
		}
		if (!info.getAddress().isEmpty()) {
			card.address = info.getAddress().get(0);
		}

		if (!info.getPostcode().isEmpty()) {
			card.zipCode = info.getPostcode().get(0);
		}
		if (!info.getWeb().isEmpty()) {
			card.homePage = info.getWeb().get(0);
		}
		if (!info.getIcq().isEmpty()) {
			// Takes the last entry; with three entries this reads index 2.
			card.imageUrl = info.getIcq().get(info.getIcq().size()-1);
			DebugLog.logError("imageUrl",card.imageUrl);
		}
		card.timeStamp = System.currentTimeMillis();
		// The creation time doubles as the local id, so a converted card already has an id before
		// any server one is known.
		card.id = card.timeStamp;
		// The user id is parsed from a string, so a non-numeric uid throws NumberFormatException.
		card.currentLoginUserId = Long.valueOf(UserPrefs.loadUser().getUid());
		return card;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyinShort() {
		return pinyinShort;
	}

	public void setPinyinShort(String pinyinShort) {
		this.pinyinShort = pinyinShort;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanyPinYin() {
		return companyPinYin;
	}

	public void setCompanyPinYin(String companyPinYin) {
		this.companyPinYin = companyPinYin;
	}

	public String getCompanyPinYinShort() {
		return companyPinYinShort;
	}

	public void setCompanyPinYinShort(String companyPinYinShort) {
		this.companyPinYinShort = companyPinYinShort;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public long getLink_lead() {
		return link_lead;
	}

	public void setLink_lead(long link_lead) {
		this.link_lead = link_lead;
	}

	public long getLink_contact() {
		return link_contact;
	}

	public void setLink_contact(long link_contact) {
		this.link_contact = link_contact;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getId() {
		return id;
	}

	public long getCurrentLoginUserId() {
		return currentLoginUserId;
	}

	public void setCurrentLoginUserId(long currentLoginUserId) {
		this.currentLoginUserId = currentLoginUserId;
	}

}
