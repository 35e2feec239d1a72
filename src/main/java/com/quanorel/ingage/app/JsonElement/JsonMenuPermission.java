/*
 * Parses tenant permission and settings data. Most values go both into fields and into
 * SharedPreferences under the current user's uid followed by a fixed name. The static accessors
 * read those entries back with the same defaults as the field initializers, so callers can query
 * settings without holding an instance. writeToParcel and readParcel move the fields in one fixed
 * order, with booleans encoded as 1 or 0. Every stored value is committed through its own edit and
 * commit call.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMenuPermission extends JsonBase {

    public int highSea = 0;// 公海设置
    /**
     * Taken from "tenantLicenses"; it stays 0 when that object is missing.
     */
    public int leadHighsea = 0;
    public int process = 0;//流程
    /**
     * A default of 10 is shared with the optInt fallback in setJsonBody and with the sTimeout()
     * accessor.
     */
    public int sTimeOut = 10;
    /**
     * A default of 1 is shared with the optInt fallback and with colleague().
     */
    public int colleague=1;
    public String dimDepartIds= "";
    public String currencyUnit="";
    public long scan;
    /**
     * This is not part of writeToParcel or readParcel; the static cameraOnly() reads the stored
     * value instead.
     */
    public boolean cameraOnly = false;
    public boolean isTyTenant;
    public boolean isPartnerTenant;
    public boolean isTrailTenant;
    /**
     * Only overwritten when the response contains "language", and never written to preferences.
     */
    public  int language=1;
    /**
     * Persisted only when the response contains "departId", so an earlier stored value survives
     * otherwise.
     */
    public long departId=0L;
    public String departName="";

    public JsonMenuPermission() {

    }

    public JsonMenuPermission(Parcel p) {
        readParcel(p);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readParcel field for field; a mismatch shifts every later
        // value.
        super.writeToParcel(dest, flags);
        dest.writeInt(highSea);
        dest.writeInt(leadHighsea);
        dest.writeInt(process);
        dest.writeInt(sTimeOut);
        dest.writeString(dimDepartIds);
        dest.writeString(currencyUnit);
        dest.writeInt(colleague);
        dest.writeLong(scan);
        dest.writeInt(isTyTenant ? 1 : 0);
        dest.writeInt(isPartnerTenant ? 1 : 0);
        dest.writeInt(isTrailTenant ? 1 : 0);
        dest.writeInt(language);
        dest.writeLong(departId);
        dest.writeString(departName);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        highSea = source.readInt();
        leadHighsea = source.readInt();
        process = source.readInt();
        sTimeOut = source.readInt();
        dimDepartIds = source.readString();
        currencyUnit = source.readString();
        colleague = source.readInt();
        scan = source.readLong();
        isTyTenant = source.readInt()==1;
        isPartnerTenant = source.readInt()==1;
        isTrailTenant = source.readInt()==1;
        language = source.readInt();
        departId = source.readLong();
        departName = source.readString();
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        SharedPreferences sp;

        if (json.has("language")) {
            language = json.optInt("language");
        }

        // Every key below starts with UserPrefs.loadUser().getUid(). For uid 42, the highsea flag
        // is stored as "42highsea".
        sp = AppContext.getInstance().getPreferences();
        //cameraOnly
        cameraOnly= json.optBoolean("cameraOnly");
        //TenantLicenses
        JSONObject tenantLicenses = json.optJSONObject("tenantLicenses");
        // When "tenantLicenses" is missing, all three fields keep their previous values and their
        // stored entries are left as they were.
        if (tenantLicenses != null) {
            highSea = tenantLicenses.optInt("highsea");
            sp.edit().putInt(
                    UserPrefs.loadUser().getUid() + "highsea",
                    highSea).commit();
            leadHighsea = tenantLicenses.optInt("leadHighsea");
            sp.edit().putInt(
                    UserPrefs.loadUser().getUid() + "leadHighsea",
                    leadHighsea).commit();
            process = tenantLicenses.optInt("process");
            sp.edit().putInt(
                    UserPrefs.loadUser().getUid()
                            + "process", process).commit();
        }

        // A missing sTimeout is stored as its default 10, and colleague below falls back to its
        // default of 1 the same way.
        sTimeOut = json.optInt("sTimeout", 10);
        // This is committed even when "sTimeout" is absent, as 10.
        sp.edit().putInt(
                UserPrefs.loadUser().getUid()
                        + "sTimeout", sTimeOut).commit();
        // Stores the value read from "cameraOnly" earlier in this method, which is false when
        // absent.
        sp.edit().putBoolean(
                UserPrefs.loadUser().getUid()
                        + "cameraOnly", cameraOnly).commit();
        // optString yields an empty string when the key is absent, matching the accessor's
        // default.
        dimDepartIds = json.optString("dimDepartIds");
        sp.edit().putString(
                UserPrefs.loadUser().getUid()
                        + "dimDepartIds", dimDepartIds).commit();
        currencyUnit = json.optString("currencyUnit");
        sp.edit().putString(
                UserPrefs.loadUser().getUid()
                        + "currencyUnit", currencyUnit).commit();
        colleague = json.optInt("colleague", 1);
        sp.edit().putInt(
                UserPrefs.loadUser().getUid()
                        + "colleague", colleague).commit();


        // Absent means false, and this value is always stored, unlike isPartnerTenant, which is
        // stored only when present.
        isTyTenant = json.optBoolean("isTyTenant");
        if(json.has("isPartnerTenant")){
            isPartnerTenant = json.optBoolean("isPartnerTenant");
            // The field keeps the raw JSON value, but the stored entry is true only if the launch
            // count is also 0. For example, a JSON value of true with a launch count of 3 leaves
            // the field true and stores false.
            sp.edit().putBoolean(
                    UserPrefs.loadUser().getUid()
                            + "isPartnerTenant", isPartnerTenant && (IngageApplication.getLaunchCount
                            (CacheManager.getInstance().getContext()) == 0)).commit();
        }
        sp.edit().putBoolean(
                UserPrefs.loadUser().getUid()
                        + "isTyTenant", isTyTenant).commit();
        // departId and departName are written only when present in the response, so missing keys
        // keep the last stored values.
        if(json.has("departId")){
            departId = json.optLong("departId");
            sp.edit().putLong(UserPrefs.loadUser().getUid()
                    + "departId", departId).commit();
        }

        if(json.has("departName")){
            departName= json.optString("departName");
            sp.edit().putString(UserPrefs.loadUser().getUid()
                    + "departName", departName).commit();
        }

    }

    /**
     * Each accessor reloads the user on every call, so results follow whichever user is current;
     * this one returns 0 when nothing is stored.
     */
    public static long departId() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getLong( UserPrefs.loadUser().getUid()
                        + "departId", 0L);
    }

    public static String departName() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getString( UserPrefs.loadUser().getUid()
                        + "departName", "");
    }

    public static boolean cameraOnly() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getBoolean(
                        UserPrefs.loadUser().getUid()
                                + "cameraOnly", false);
    }
    /**
     * Reads the entry under uid plus "scan", defaulting to 0.
     */
    public static long scan() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getLong(
                        UserPrefs.loadUser().getUid()
                                + "scan", 0L);
    }
    /**
     * Defaults to 1, the same value that setJsonBody stores when "colleague" is absent.
     */
    public static int colleague() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getInt(
                        UserPrefs.loadUser().getUid()
                                + "colleague", 1);
    }
    /**
     * Defaults to 0 when tenantLicenses never supplied "highsea".
     */
    public static int highSea() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getInt(
                        UserPrefs.loadUser().getUid()
                                + "highsea", 0);
    }

    public static int leadHighsea() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getInt(
                        UserPrefs.loadUser().getUid()
                                + "leadHighsea", 0);
    }

    public static int process() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getInt(
                        UserPrefs.loadUser().getUid()
                                + "process", 0);
    }

    /**
     * Defaults to 10, matching the fallback used when parsing "sTimeout".
     */
    public static int sTimeout() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getInt(UserPrefs.loadUser().getUid()
                        + "sTimeout", 10);
    }
    public static String dimDepartIds(){
        return AppContext
                .getInstance()
                .getPreferences()
                .getString(UserPrefs.loadUser().getUid()
                        + "dimDepartIds", "");
    }

    /**
     * Returns an empty string when no currency unit has been stored for the current user.
     */
    public static String currencyUnit(){
        return AppContext.getInstance().getPreferences()
                .getString(UserPrefs.loadUser().getUid()+"currencyUnit", "");
    }
    public static final Parcelable.Creator<JsonMenuPermission> CREATOR = new JsonMenuPermissionCreator();

}
