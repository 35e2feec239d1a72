/*
 * Holds one account's identity, session and tenant fields behind plain getters and setters, and
 * carries part of them across processes as a Parcelable. writeToParcel and readFromParcel work by
 * position, so both must keep the same field order. Only uid, name, token, session, icon,
 * passport, sessionKey, the loggedIn and remember flags and email go into the parcel. tid,
 * company, superUser, hasSubUser, industryVersion and postName come back with default values in a
 * copy rebuilt from a Parcel.
 */
package com.quanorel.ingage.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.core.ipc.tools.TimedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Parcelable {
	private static final long serialVersionUID = 4412944851119852916L;

	public String uid;
	public String name;
	public String icon;
	public String email;
	private String token;
	private String session;
	private String passport;

	private String sessionKey;
	private boolean loggedIn;
	private boolean remember;
	/** 租户（公司）id与名称 */
	private String tid;
	private String company;
	private boolean superUser;
	private boolean hasSubUser;
	private boolean industryVersion;

	public String getUid() {
		return uid;
	}

	/**
	 * Gives 0 when uid is null or empty; otherwise it parses uid, so a non-numeric uid such as
	 * "u1" throws NumberFormatException.
	 */
	public long getUidAsLong() {
		return TextUtils.isEmpty(uid) ? 0 : Long.valueOf(uid);
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isRemember() {
		return remember;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public boolean isSuperUser() {
		return superUser;
	}

	public void setSuperUser(boolean superUser) {
		this.superUser = superUser;
	}

	/** 是否有下属 */
	public boolean hasSubUser() {
		return hasSubUser;
	}

	public void setHasSubUser(boolean hasSubUser) {
		this.hasSubUser = hasSubUser;
	}

	/** 是否行业版 */
	public boolean isIndustryVersion() {
		return industryVersion;
	}

	public void setIndustryVersion(boolean industryVersion) {
		this.industryVersion = industryVersion;
	}

	/** Post (job title). Sign-in data carries none, so it stays empty until a profile is loaded. */
	private String postName;

	public String getPostName() {
		return postName;
	}

	public void setEmail(String e) {
		email = e;
	}

	public String getEmail() {
		return email;
	}

	public static final String PASSPORT_PREFIX = "x-ienterprise-passport=";

	/**
	 * Quotes the passport after the prefix, so passport p1 with uid "42" gives
	 * x-ienterprise-passport="p1" paired with 42. An empty uid pairs with 0, and a non-numeric uid
	 * throws as in getUidAsLong.
	 */
	public TimedValue getCredential() {
		if (TextUtils.isEmpty(uid)) {
			return new TimedValue(PASSPORT_PREFIX + "\"" + passport + "\"", 0);
		}
		return new TimedValue(PASSPORT_PREFIX + "\"" + passport + "\"", Long.valueOf(uid));
	}

	public User() {
	}

	/**
	 * Package-private so UserParcelCreator can rebuild a User straight from a Parcel.
	 */
	User(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android looks up this static CREATOR field to unparcel User objects.
	 */
	public static final Parcelable.Creator<User> CREATOR = new UserParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match readFromParcel exactly, so a new field has to be added at
		// the same position in both methods.
		dest.writeString(uid);
		dest.writeString(name);
		dest.writeString(token);
		dest.writeString(session);
		dest.writeString(icon);
		dest.writeString(passport);
		dest.writeString(sessionKey);
		// Booleans travel as ints, 1 for true and 0 for false.
		dest.writeInt(loggedIn ? 1 : 0);
		dest.writeInt(remember ? 1 : 0);
		dest.writeString(email);
	}

	private void readFromParcel(Parcel in) {
		uid = in.readString();
		name = in.readString();
		token = in.readString();
		session = in.readString();
		icon = in.readString();
		passport = in.readString();
		sessionKey = in.readString();
		// Any value other than 1 reads back as false.
		loggedIn = in.readInt() == 1;
		remember = in.readInt() == 1;
		email = in.readString();
	}

	/**
	 * Builds JSON with only uid, name and icon, and a null field is dropped rather than written.
	 * If put throws, whatever was added before the failure is still returned.
	 */
	public String toJsonString() {
		JSONObject object = new JSONObject();
		String str;
		try {
			object.put("uid", uid);
			object.put("name", name);
			object.put("icon", icon);
			str = NBSJSONObjectInstrumentation.toString(object);
		} catch (JSONException e) {
			e.printStackTrace();
			str = NBSJSONObjectInstrumentation.toString(object);
		}
		return str;
	}
}
