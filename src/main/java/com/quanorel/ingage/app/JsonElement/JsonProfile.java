package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user profile. Every field is read with opt getters, so a missing key gives 0, false or ""
 * rather than an error.
 */
public class JsonProfile extends JsonBase {

	private static final String KEY_TYPE = "type";
	private static final String KEY_UID = "uid";
	private static final String KEY_NAME = "name";
	private static final String KEY_ICON = "icon";
	private static final String KEY_PASSPORT = "passport";
	private static final String KEY_FOLLOW_STATUS = "followStatus";
	private static final String KEY_DEPART = "depart";
	private static final String KEY_POST = "post";
	private static final String KEY_TEL = "tel";
	private static final String KEY_EX_TEL = "exTel";
	private static final String KEY_MOBILE = "mobile";
	private static final String KEY_SELF_INTRO = "selfIntro";
	private static final String KEY_EXPERTISE = "expertise";

	private static final String EMAIL="email";
	private static final String IS_EMAIL_BOUND="isEmailBound";
	private static final String IS_MOBILE_BOUND="isMobileBound";
	private String email;



	/**
	 * Kept as strings, because optString turns a JSON boolean into "true" or "false".
	 */
	public String isEmailBound;
	public String isMobileBound;


	/** 用户类型 */
	private int type;
	/** 用户id */
	private Long uid;
	/** 用户姓名 */
	private String name;
	/** 用户头像 */
	public String icon;
	/** 职场号 */
	private String passport;
	/** 是否关注 */
	private int followStatus;
	/** 用户部门 */
	private String departName;
	/** 用户职位 */
	private String postName;
	/** 办公电话 */
	private String tel;
	/** 内部分机号 */
	private String exTel;
	/** 手机号 */
	private String mobile;
	/** 个人标签 */
	private String selfIntro;
	/** 专家领域 */
	private String expertise;

	private static final String CRM_LICENSE="crmLicense";
	/**
	 * optBoolean accepts true or the string "true". Anything else, including a missing key, is
	 * false. The parcel stores it as 1 or 0.
	 */
	public boolean crmLicense;

	public JsonProfile() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match readParcel field for field. email comes after the two bound flags.
		super.writeToParcel(dest, flags);
		dest.writeInt(type);
		// uid is unboxed here, so it must not be null. setJsonBody and readParcel always store a
		// number (0 for a missing key), but a new object or setUid(null) does not.
		dest.writeLong(uid);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(passport);
		dest.writeInt(followStatus);
		dest.writeString(departName);
		dest.writeString(postName);
		dest.writeString(tel);
		dest.writeString(exTel);
		dest.writeString(mobile);
		dest.writeString(selfIntro);
		dest.writeString(expertise);
		dest.writeString(isEmailBound);
		dest.writeString(isMobileBound);
        dest.writeString(email);
		dest.writeInt(crmLicense?1:0);
	};

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		type = in.readInt();
		uid = in.readLong();
		name = in.readString();
		icon = in.readString();
		passport = in.readString();
		followStatus = in.readInt();
		departName = in.readString();
		postName = in.readString();
		tel = in.readString();
		exTel = in.readString();
		mobile = in.readString();
		selfIntro = in.readString();
		expertise = in.readString();
		isEmailBound=in.readString();
		isMobileBound=in.readString();
		email=in.readString();
		crmLicense=in.readInt()==1?true:false;
	};

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// Missing keys fall back to 0, "" or false.
		type = jsonObject.optInt(KEY_TYPE);
		uid = jsonObject.optLong(KEY_UID);
		name = jsonObject.optString(KEY_NAME);
		icon = jsonObject.optString(KEY_ICON);
		passport = jsonObject.optString(KEY_PASSPORT);
		followStatus = jsonObject.optInt(KEY_FOLLOW_STATUS);
		departName = jsonObject.optString(KEY_DEPART);
		postName = jsonObject.optString(KEY_POST);
		tel = jsonObject.optString(KEY_TEL);
		exTel = jsonObject.optString(KEY_EX_TEL);
		mobile = jsonObject.optString(KEY_MOBILE);
		selfIntro = jsonObject.optString(KEY_SELF_INTRO);
		expertise = jsonObject.optString(KEY_EXPERTISE);
		isEmailBound = jsonObject.optString(IS_EMAIL_BOUND);
		isMobileBound = jsonObject.optString(IS_MOBILE_BOUND);
		email=jsonObject.optString(EMAIL);
		crmLicense=jsonObject.optBoolean(CRM_LICENSE);
	}

	public static final Parcelable.Creator<JsonProfile> CREATOR = new Creator<JsonProfile>() {
		@Override
		public JsonProfile createFromParcel(Parcel source) {
			JsonProfile profile = new JsonProfile(source);
			return profile;
		}

		@Override
		public JsonProfile[] newArray(int size) {
			return new JsonProfile[size];
		}
	};

	JsonProfile(Parcel in) {
		readParcel(in);
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the uid
	 */
	public Long getUid() {
		return uid;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param uri
	 *            the icon to set
	 */
	public void setIcon(String uri) {
		this.icon = uri;
	}

	/**
	 * @return the passport
	 */
	public String getPassport() {
		return passport;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param passport
	 *            the passport to set
	 */
	public void setPassport(String passport) {
		this.passport = passport;
	}

	/**
	 * @return the followStatus
	 */
	public int getFollowStatus() {
		return followStatus;
	}

	/**
	 * @param followStatus
	 *            the followStatus to set
	 */
	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}

	/**
	 * @return the departName
	 */
	public String getDepartName() {
		return departName;
	}

	/**
	 * @param departName
	 *            the departName to set
	 */
	public void setDepartName(String departName) {
		this.departName = departName;
	}

	/**
	 * @return the postName
	 */
	public String getPostName() {
		return postName;
	}

	/**
	 * @param postName
	 *            the postName to set
	 */
	public void setPostName(String postName) {
		this.postName = postName;
	}

	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * @param tel
	 *            the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * @return the exTel
	 */
	public String getExTel() {
		return exTel;
	}

	/**
	 * @param exTel
	 *            the exTel to set
	 */
	public void setExTel(String exTel) {
		this.exTel = exTel;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the selfIntro
	 */
	public String getSelfIntro() {
		return selfIntro;
	}

	/**
	 * @param selfIntro
	 *            the selfIntro to set
	 */
	public void setSelfIntro(String selfIntro) {
		this.selfIntro = selfIntro;
	}

	/**
	 * @return the expertise
	 */
	public String getExpertise() {
		return expertise;
	}

	/**
	 * @param expertise
	 *            the expertise to set
	 */
	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

}
