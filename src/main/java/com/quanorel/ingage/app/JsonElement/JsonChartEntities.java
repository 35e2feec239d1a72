/*
 * Holds the users and accounts that a chart response refers to, each in a map keyed by the keys of
 * the matching JSON object. Both maps are copied through a Parcel, users first and then accounts,
 * and readParcel must read them in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图表关联数据：用户，客户的数据
 */
public class JsonChartEntities extends JsonBase {
	public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();
	public HashMap<String, JsonAccount> accounts = new HashMap<String, JsonAccount>();

	public JsonChartEntities() {
	}

	JsonChartEntities(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeMap(users);
		dest.writeMap(accounts);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		users = in.readHashMap(JsonUser.class.getClassLoader());
		accounts = in.readHashMap(JsonUser.class.getClassLoader());
	}
	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		
		//accounts
		if (jsonBody.has("accounts")) {
			// optJSONObject gives null when accounts is not an object, so the loop is skipped
			// instead of failing. Each entry still goes through getJSONObject, which throws
			// JSONException for a non-object value.
			JSONObject usersjson = jsonBody.optJSONObject("accounts");
			 Iterator<String> iter = usersjson != null ? usersjson.keys() : null;
			 if (iter!=null) {
				 while (iter.hasNext()) {
					 String key = iter.next();
					 JSONObject acc=usersjson.getJSONObject(key);
					 JsonAccount  account=new JsonAccount();
					 account.setJson(acc);
					 accounts.put(key, account);
				}
			}
		}
		
		//users
		if (jsonBody.has("users")) {
			JSONObject usersjson = jsonBody.optJSONObject("users");
			 Iterator<String> iter = usersjson != null ? usersjson.keys() : null;
			 if (iter!=null) {
				 while (iter.hasNext()) {
					 String key = iter.next();
					 // Unlike accounts, a non-object user entry yields null here, and that null is
					 // still passed to setJson.
					 JSONObject usertmp = usersjson.optJSONObject(key);
					 JsonUser user = new JsonUser();
					 user.setJson(usertmp);
					 users.put(key, user);
				}
			}
		}
	}
	public static final Parcelable.Creator<JsonChartEntities> CREATOR = new Parcelable.Creator<JsonChartEntities>() {
		@Override
		public JsonChartEntities createFromParcel(Parcel in) {
			return new JsonChartEntities(in);
		}

		@Override
		public JsonChartEntities[] newArray(int size) {
			return new JsonChartEntities[size];
		}
	};
}
