/*
 * Reads a license id from a response and mirrors it into the app's preferences under a per-user
 * key: the user's uid followed by "scan", so uid 57 gives "57scan". setJson sets scode and, when
 * the result is not OK, writes 0 to that key before handing over to JsonBase.setJson. setJsonBody
 * then stores the id, or 0 when none is present. Only licenseId travels through the Parcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLicenseCard extends JsonBase {
    
	public long licenseId;
	
	public JsonLicenseCard() {
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Only licenseId is added after the JsonBase state, and readParcel reads it back in the
		// same place.
		dest.writeLong(licenseId);
	}
	
    
    @Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		licenseId = in.readLong();
	}

    @Override
    public void setJson(JSONObject object) throws JSONException{
        // optString yields an empty string when "scode" is absent.
        this.scode = object.optString("scode");
        if(!isResultOk()){
            // commit writes synchronously, before parsing continues.
            AppContext.getInstance().getPreferences().edit().putLong(UserPrefs.loadUser().getUid() + "scan", 0).commit();
        }
        super.setJson(object);
    }
	
	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {
		if (object.has("licenseId")) {
			// getLong throws JSONException when "licenseId" is not numeric, before the id is
			// stored.
			licenseId = object.getLong("licenseId");
            AppContext.getInstance().getPreferences().edit().putLong(UserPrefs.loadUser().getUid() + "scan", licenseId).commit();
		}else{
	        AppContext.getInstance().getPreferences().edit().putLong(UserPrefs.loadUser().getUid() + "scan", 0).commit();			
		}
	}
	
    public static final Parcelable.Creator<JsonLicenseCard> CREATOR = new Parcelable.Creator<JsonLicenseCard>() {
        
        /**
         * @return 返回当前类的对象
         */
        @Override
        public JsonLicenseCard createFromParcel(Parcel source) {
            return new JsonLicenseCard(source);
        }
        
        /**
         * @param size 创建指定的数组大小
         * @return 创建一个指定大小的返回值类型的数组
         */
        @Override
        public JsonLicenseCard[] newArray(int size) {
            return new JsonLicenseCard[size];
        }
    };
    
    /**
     * 从传入的Parcel对象中读取整个对象
     * 
     * @param source 可序列化的对象
     */
    JsonLicenseCard(Parcel source) {
        readParcel(source);
    }

	@Override
	public int describeContents() {
		return 0;
	}
	
}
