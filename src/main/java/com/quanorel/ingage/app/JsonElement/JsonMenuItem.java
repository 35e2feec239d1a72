/*
 * Describes one menu object and the current user's rights on it, and also acts as the store for
 * those rights. setJson reads the flags from JSON, and savePermission writes each to shared
 * preferences under a key built from the user id, the object name and a suffix constant. The
 * static checks later read those keys by object name, and the methods that take a JsonDetail also
 * require the record's own flag. The static init markers use the same per-user prefix.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMenuItem extends JsonElementTitle {
	public static final String TYPE = "type";
	/**
	 * Appended to the user id to form per-user marker keys; for example, uid 42 gives
	 * "42crm_inited".
	 */
	public static final String CRM_INITED = "crm_inited";
	public static final String HAS_CRM = "has_crm";
	public static final String PLATFORM_INITED = "platform_inited";

	/**
	 * Per-object rights, read from JSON and persisted by savePermission; all default to false.
	 */
	boolean createable;
	boolean updateable;
	boolean deleteable;
	boolean transferable;
	boolean convertable;
	boolean canTakeEffert;

	public static final String CUSTOM_OBJECT = "custom_object";
	public static final String AGENT = "agent";
	public static final String PROCESS = "process";
	public static final String GROUP = "group";
	public static final String LEAD = "lead";
	public static final String CUSTOM = "custom";
	public static final String COLLEAGUE = "colleague";
	public static final String ACTIVITY_RECORD = "activityRecord";
	public static final String DASHBOARD = "dashboard";


	/**
	 * Set from the "custom" JSON flag and carried through parcels, but not stored in preferences.
	 */
	boolean custom;

	public boolean isCustom() {
		return custom;
	}

	/**
	 * Suffixes for the per-object permission keys: user id + object name + suffix. For example,
	 * uid 42 and object "account" give "42accountcreateable". CAN_TAKE_EFFERT uses the same text
	 * as the JSON key it is read from.
	 */
	public static final String CREATEABLE = "createable";
	public static final String UPDATEABLE = "updateable";
	public static final String DELETEABLE = "deleteable";
	public static final String TRANSFERABLE = "transferable";
	public static final String CONVERTABLE = "convertable";
	public static final String CAN_TAKE_EFFERT = "confirmable";

	/**
	 * Object names that callers can pass to the static permission checks below; each becomes the
	 * middle part of a key.
	 */
	public static final String FEED = "feed";
	public static final String NOTICE = "notice";
	public static final String PRIVATE_MESSAGE = "privatemsg";

	public static final String RESCENTER = "rescenter";

	public static final String ACCOUNT = "account";
	public static final String APPROVAL = "approval";
	public static final String CONTACT = "contact";
	public static final String OPPORTUNITY = "opportunity";
	public static final String MARKET = "campaign";
	public static final String ORDER = "order";
	public static final String PRODUCT = "product";
	public static final String TASK = "task";
	public static final String SCHEDULE = "schedule";
	public static final String EXPENSE = "expense";
	public static final String PERFORMANCE = "performance";
	public static final String EXPENSE_ACCOUNT="expenseAccount";
	public static final String PARTNER = "partner";
	public static final String TERMINAL = "terminal";
	public static final String WORK_REPORT="workreport";


	public static final String PUBLIC_ACCOUNT_LICENCE="highsea";
	public static final String LEAD_PUBLIC_ACCOUNT_LICENCE="leadHighsea";

	public JsonMenuItem() {
	}

	/**
	 * Used by CREATOR; the fields are filled in readParcel's order.
	 */
	JsonMenuItem(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.name);
		dest.writeInt(this.createable ? 1 : 0);
		dest.writeInt(this.updateable ? 1 : 0);
		dest.writeInt(this.deleteable ? 1 : 0);
		dest.writeInt(this.transferable ? 1 : 0);
		dest.writeInt(this.convertable ? 1 : 0);
		dest.writeInt(this.canTakeEffert ? 1 : 0);
		dest.writeInt(this.custom ? 1 : 0);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		this.name = source.readString();
		this.createable = source.readInt() == 1;
		this.updateable = source.readInt() == 1;
		this.deleteable = source.readInt() == 1;
		this.transferable = source.readInt() == 1;
		this.convertable = source.readInt() == 1;
		this.canTakeEffert = source.readInt() == 1;
		this.custom = source.readInt() == 1;
	}

	/**
	 * Every flag is reassigned, with optBoolean giving false for a missing key, and the result is
	 * persisted at once, so parsing an item overwrites that object's stored rights.
	 */
	public void setJson(JSONObject source, android.content.SharedPreferences preferences) throws JSONException {
		super.setJson(source);
		this.name = source.optString("name");
		this.createable = source.optBoolean("createable");
		this.updateable = source.optBoolean("updateable");
		this.deleteable = source.optBoolean("deleteable");
		this.transferable = source.optBoolean("transferable");
		this.convertable = source.optBoolean("convertable");
		this.canTakeEffert = source.optBoolean("confirmable");
		this.custom = source.optBoolean("custom");

		savePermission(preferences);

	}

	/**
	 * A null argument falls back to the app-wide preferences; commit writes synchronously, so the
	 * static checks see the new values as soon as this returns.
	 */
	protected void savePermission(android.content.SharedPreferences preferences) {
		if (preferences == null)
			preferences = AppContext.getInstance().getPreferences();
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(UserPrefs.loadUser().getUid() + this.name + JsonMenuItem.CREATEABLE, this.createable);
		editor.putBoolean(UserPrefs.loadUser().getUid() + this.name + JsonMenuItem.UPDATEABLE, this.updateable);
		editor.putBoolean(UserPrefs.loadUser().getUid() + this.name + JsonMenuItem.DELETEABLE, this.deleteable);
		editor.putBoolean(UserPrefs.loadUser().getUid() + this.name + JsonMenuItem.TRANSFERABLE, this.transferable);
		editor.putBoolean(UserPrefs.loadUser().getUid() + this.name + JsonMenuItem.CONVERTABLE, this.convertable);
		editor.putBoolean(UserPrefs.loadUser().getUid() + this.name + JsonMenuItem.CAN_TAKE_EFFERT,
				this.canTakeEffert);
		editor.commit();
	}

	/**
	 * Defaults to false until setCrmInited has run for this user.
	 */
	public static boolean crmInited() {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		return sp.getBoolean(UserPrefs.loadUser().getUid() + JsonMenuItem.CRM_INITED, false);
	}

	public static void setHasCRM(boolean has) {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		sp.edit().putBoolean(UserPrefs.loadUser().getUid() + JsonMenuItem.HAS_CRM, has).commit();
	}

	/**
	 * Defaults to true, so a user whose CRM menu was never parsed is treated as having CRM.
	 */
	public static boolean hasCRM() {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		return sp.getBoolean(UserPrefs.loadUser().getUid() + JsonMenuItem.HAS_CRM, true);
	}

	public static void setCrmInited() {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		sp.edit().putBoolean(UserPrefs.loadUser().getUid() + JsonMenuItem.CRM_INITED, true).commit();
	}

	public static boolean platformInited() {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		return sp.getBoolean(UserPrefs.loadUser().getUid() + JsonMenuItem.PLATFORM_INITED, false);
	}

	public static void setPlatformInited() {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		sp.edit().putBoolean(UserPrefs.loadUser().getUid() + JsonMenuItem.PLATFORM_INITED, true).commit();
	}

	/**
	 * Tests only that a createable key exists, not its value: an object stored with createable
	 * false still counts as shown, and one whose keys JsonMenuCRM removed does not.
	 */
	public static boolean canShow(String objName) {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		return sp.contains(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.CREATEABLE);
	}

	/**
	 * A missing key reads as false, so an object with no stored rights can't be created.
	 */
	public static boolean canCreate(String objName) {
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		return sp.getBoolean(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.CREATEABLE, false);
	}

	/**
	 * Needs both the stored updateable right and the record's canUpdate flag; for example, stored
	 * true with canUpdate false returns false, and a null detail returns false.
	 */
	public static boolean canModify(String objName, JsonDetail detail) {
		if (detail == null)
			return false;
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		boolean permission = sp.getBoolean(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.UPDATEABLE, false);

		return permission && detail.canUpdate;

	}

	/**
	 * Same pattern, paired with the record's canDelete flag.
	 */
	public static boolean canDelete(String objName, JsonDetail detail) {
		if (detail == null)
			return false;
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		boolean permission = sp.getBoolean(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.DELETEABLE, false);

		return permission && detail.canDelete;
	}

	/**
	 * Same pattern, paired with the record's canTransfer flag.
	 */
	public static boolean canTransfer(String objName, JsonDetail detail) {
		if (detail == null)
			return false;
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		boolean permission = sp.getBoolean(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.TRANSFERABLE, false);

		return permission && detail.canTransfer;
	}

	/**
	 * Pairs the stored convertable right with the record's canUpdate flag, not with a separate
	 * convert flag.
	 */
	public static boolean canConvert(String objName, JsonDetail detail) {
		if (detail == null)
			return false;
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		boolean permission = sp.getBoolean(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.CONVERTABLE, false);

		return permission && detail.canUpdate;
	}

	/**
	 * Likewise pairs the right stored under the "confirmable" suffix with canUpdate.
	 */
	public static boolean canTakeEffet(String objName, JsonDetail detail) {
		if (detail == null)
			return false;
		android.content.SharedPreferences sp = AppContext.getInstance().getPreferences();
		boolean permission = sp
				.getBoolean(UserPrefs.loadUser().getUid() + objName + JsonMenuItem.CAN_TAKE_EFFERT, false);

		return permission && detail.canUpdate;
	}

	public static final Parcelable.Creator<JsonMenuItem> CREATOR = new Parcelable.Creator<JsonMenuItem>() {
		@Override
		public JsonMenuItem createFromParcel(Parcel source) {
			return new JsonMenuItem(source);
		}

		@Override
		public JsonMenuItem[] newArray(int size) {
			return new JsonMenuItem[size];
		}
	};


}
