/*
 * Parses a login response and records parts of it in app-wide storage. setJson replaces the
 * JsonBase parse entirely: it reads scode, an optional "head" into a HeaderLogin and an optional
 * "body". A body with "tenants" yields a tenant list, and one without yields the user's name,
 * passport, icon and trial flag. The password flag and trial flag are also saved through UserPrefs
 * and the app preferences. setJsonBody is a narrower body parse covering only tenants and the
 * password flag.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.HeaderLogin;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogin extends JsonBase {
    
	public String name;
	public String passport;
	public String icon;
	public String passwordFlag;
	public long serverTime;
	/**
	 * Defaults to 1, and setJson keeps it within 1 to 2.
	 */
	public int language = 1;
	public ArrayList<JsonTenant> tenants = new ArrayList<JsonTenant>();
	/**
	 * Filled from the JSON key "isTrialTenant".
	 */
	public boolean isTrailTenant;
	
    
	public JsonLogin() {
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeString(passport);
		dest.writeString(icon);
		dest.writeString(passwordFlag);
		dest.writeList(tenants);
		dest.writeLong(serverTime);
		dest.writeInt(language);
		dest.writeInt(isTrailTenant ? 1 : 0);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		name = in.readString();
		passport = in.readString();
		icon = in.readString();
		passwordFlag = in.readString();
		// readList appends to the existing tenants list rather than replacing it.
		in.readList(tenants, JsonTenant.class.getClassLoader());
		serverTime = in.readLong();
		language = in.readInt();
		isTrailTenant = in.readInt() == 1 ? true : false;
	}

	@Override
	public void setJson(JSONObject object) throws JSONException{
		// getString throws JSONException when "scode" is missing, before anything else is parsed.
		scode = object.getString("scode");

		if (object.has("head")) {
			header = new HeaderLogin();
			header.setJson(object.getJSONObject("head"));
		}
		
		if (object.has("body")) {
			JSONObject bodyObj = object.getJSONObject("body");
			// when a body is present, "language" is read from it
			object = bodyObj;
			serverTime = bodyObj.optLong("serverTime");
			if (bodyObj.has("passwordFlag")) {
				passwordFlag = bodyObj.getString("passwordFlag");
				UserPrefs.setPasswordFlag(passwordFlag);
			}
			if (bodyObj.has("tenants")) {
				
				SharedPreferences preferences = CacheManager.getInstance().getContext().getSharedPreferences("PERSONAL", Context.MODE_APPEND);
				// The "PERSONAL" preferences are emptied on every response with tenants, even when
				// only one tenant is listed.
				preferences.edit().clear().commit();
				JSONArray array = bodyObj.getJSONArray("tenants");
				for (int i = 0; i < array.length(); ++i) {
					JSONObject arrayObj = array.getJSONObject(i);
					JsonTenant tenant = new JsonTenant();
					tenant.setJson(arrayObj);
					tenants.add(tenant);
				    // Each tenant is stored only when there are two or more, keyed by token and
				    // name joined with a comma. A tenant with token "t1", name "A" and id 5 gives
				    // "t1,A" = 5.
				    if (array.length() > 1) {
						preferences.edit().putLong(tenant.token + "," + tenant.name, tenant.id).commit();
                    }
				}
			} else {
				// All three are required in this branch, and getString throws when any of them is
				// missing.
				name = bodyObj.getString("name");
				passport = bodyObj.getString("passport");
				icon = bodyObj.getString("icon");
				if (bodyObj.has("passwordFlag")) {
					passwordFlag = bodyObj.getString("passwordFlag");
					UserPrefs.setPasswordFlag(passwordFlag);
				}
				if (bodyObj.has("isTrialTenant")) {
					isTrailTenant = bodyObj.optBoolean("isTrialTenant");
					AppContext.getInstance().getPreferences().edit().putBoolean("isTrialTenant", isTrailTenant).commit();
				}
			}
		}
		
		if (object.has("language")) {
			language = object.optInt("language");
			// Values outside 1 to 2 fall back to 1, so 3 or 0 becomes 1. A missing key keeps the
			// current value.
			if (language < 1 || language > 2) {
				language = 1;
			}
		}
		
	}

	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {
		// Unlike setJson, this leaves the "PERSONAL" preferences alone and appends tenants to the
		// current list.
		if (object.has("tenants")) {
			JSONArray array = object.getJSONArray("tenants");
			for (int i = 0; i < array.length(); ++i) {
				JSONObject arrayObj = array.getJSONObject(i);
				JsonTenant tenant = new JsonTenant();
				tenant.setJson(arrayObj);
				tenants.add(tenant);
			}
		}
		if (object.has("passwordFlag")) {
			passwordFlag = object.getString("passwordFlag");
			UserPrefs.setPasswordFlag(passwordFlag);
		}
	}

    public static final Parcelable.Creator<JsonLogin> CREATOR = new Parcelable.Creator<JsonLogin>() {
        
        /**
         * @return 返回当前类的对象
         */
        @Override
        public JsonLogin createFromParcel(Parcel source) {
            return new JsonLogin(source);
        }
        
        /**
         * @param size 创建指定的数组大小
         * @return 创建一个指定大小的返回值类型的数组
         */
        @Override
        public JsonLogin[] newArray(int size) {
            return new JsonLogin[size];
        }
    };
    
    /**
     * 从传入的Parcel对象中读取整个对象
     * 
     * @param source 可序列化的对象
     */
    JsonLogin(Parcel source) {
        readParcel(source);
    }

	@Override
	public int describeContents() {
		return 0;
	}
}
