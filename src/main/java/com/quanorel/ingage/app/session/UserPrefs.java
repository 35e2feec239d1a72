/*
 * Stores the signed-in user and a few app flags in the application's SharedPreferences, committing
 * each write at once. saveUser and loadUser write and read the same keys, loadUser returns an
 * empty User when no id is stored, isLoggedIn tests the loaded uid, and clearUser removes the user
 * keys.
 */
package com.quanorel.ingage.app.session;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;

/**
 * 保存应用设置的地方
 * 
 */
public final class UserPrefs {

	public static void saveUser(User user) {
		// toString is called on user.getUid(), so it must be non-null, while a null tid is stored
		// as an empty string; isIndustryVersion is true only when the launch count equals 1.
		AppContext.getInstance().getPreferences().edit().putString("id", user.getUid().toString())
				.putString("name", user.getName()).putString("passport", user.getPassport())
				.putString("tid", user.getTid() == null ? "" : user.getTid().toString()).putString("icon", user.getIcon())
				.putString("token", user.getToken()).putString("company", user.getCompany()).putString("session", user.getSession())
				.putBoolean("isSuperUser", user.isSuperUser()).putBoolean("hasSubUser", user.hasSubUser())
				.putBoolean("isIndustryVersion", IngageApplication.getLaunchCount(CacheManager.getInstance().getContext()) == 1)
				.commit();
	}

	public static User loadUser() {
		User u = null;
		SharedPreferences pref = AppContext.getInstance().getPreferences();
		// An empty id means no user is saved, so the fields stay at User's own defaults instead of
		// the empty-string ones below.
		if ("".equals(pref.getString("id", ""))) {
			u = new User();
		} else {
			u = new User();
			u.setUid(pref.getString("id", ""));
			u.setName(pref.getString("name", ""));
			u.setPassport(pref.getString("passport", ""));
			u.setTid(pref.getString("tid", ""));
			u.setIcon(pref.getString("icon", ""));
			u.setToken(pref.getString("token", ""));
			// Session defaults to null, unlike the other string fields, which default to empty.
			u.setSession(pref.getString("session", null));
			u.setCompany(pref.getString("company", ""));
			u.setSuperUser(pref.getBoolean("isSuperUser", false));
			u.setHasSubUser(pref.getBoolean("hasSubUser", false));
			u.setIndustryVersion(pref.getBoolean("isIndustryVersion", false));
		}
		return u;
	}

	public static void clearUser() {
		// Session, isIndustryVersion, trying and passwordFlag are not removed, so they survive a
		// clearUser call.
		AppContext
				.getInstance()
				.getPreferences()
				.edit()
				.remove("id")
				.remove("name")
				.remove("passport")
				.remove("tid")
				.remove("icon")
				.remove("token")
				.remove("company")
				.remove("isSuperUser")
				.remove("hasSubUser").commit();
	}

	public static boolean isLoggedIn() {
		User u = loadUser();
		return !TextUtils.isEmpty(u.getUid());
	}
	
	/**
	 * 设置体验版标志
	 */
	public static void setTrying(boolean trying){
		// Stored as the text true or false; isTrying parses it and reads a missing value as false.
		AppContext.getInstance().getPreferences().edit().putString("trying", String.valueOf(trying)).commit();
	}
	
	public static boolean isTrying() {
		return Boolean.valueOf(AppContext.getInstance().getPreferences().getString("trying", "false")).booleanValue();
	}
	
	/**
	 * 是否设置了登录密码
	 */
	
	public static void setPasswordFlag(String flag) {
		AppContext.getInstance().getPreferences().edit().putString("passwordFlag", flag).commit();
	}
	
	public static boolean isPasswordSet() {
		// Only the exact string 1 counts as set; a missing or other value returns false.
		return "1".equals(AppContext.getInstance().getPreferences().getString("passwordFlag", ""));
	}
	

}
