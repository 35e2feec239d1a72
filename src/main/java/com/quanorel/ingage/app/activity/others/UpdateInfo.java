/*
 * Holds an app update notice (date, version, version text, and force and canceled flags) and keeps
 * it in the app's shared preferences under five fixed keys. save writes every field in one edit,
 * and load reads them all back into a new object.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.SharedPreferences;

import com.quanorel.ingage.core.application.AppContext;

public class UpdateInfo {
	public long date;
	public String version;
	public String versionInfo;
	public boolean force;
	public boolean canceled;
	
	public static final String DATE_KEY = "date";
	public static final String VERSION_KEY = "version";
	public static final String VERSION_INFO_KEY = "versionInfo";
	public static final String CANCELED_KEY = "canceled";
	public static final String FORCE_KEY = "force";
	
	public static void save(UpdateInfo info){
		SharedPreferences pref = AppContext.getInstance().getPreferences();
		SharedPreferences.Editor editor = pref.edit();
		// commit writes the edit to storage before returning.
		editor.putLong(DATE_KEY, info.date)
		.putString(VERSION_KEY, info.version)
		.putString(VERSION_INFO_KEY, info.versionInfo)
		.putBoolean(CANCELED_KEY, info.canceled)
		.putBoolean(FORCE_KEY, info.force)
		.commit();
	}
	
	public static UpdateInfo load(){
		SharedPreferences pref = AppContext.getInstance().getPreferences();
		// Missing keys load as false, 0 and null, so load returns an object even before any save.
		boolean canceled  =pref.getBoolean(CANCELED_KEY, false);
		long date = pref.getLong(DATE_KEY, 0);
		String version = pref.getString(VERSION_KEY,null);
		String versionInfo = pref.getString(VERSION_INFO_KEY, null);
		boolean force = pref.getBoolean(FORCE_KEY, false);
		return new UpdateInfo(date, version, versionInfo, canceled,force);
	}
	
	/**
	 * canceled comes before force in this parameter list, which differs from the field order.
	 */
	public UpdateInfo(long date, String version,String versionInfo, boolean canceled, boolean force){
		this.date = date;
		this.version = version;
		this.versionInfo = versionInfo;
		this.canceled = canceled;
		this.force = force;
	}
}
