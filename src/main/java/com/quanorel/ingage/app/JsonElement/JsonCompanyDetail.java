/*
 * Holds the full detail record of one company: flags, descriptive text, location fields, a list of
 * contacts, a list of managers and one secretary. setJsonBody copies only the keys that are
 * present, so absent ones keep their previous value (null or 0 on a new instance), and it hands
 * each nested object to the setJson of its own type. writeToParcel and readParcel mirror each
 * other field by field, with the two lists and the secretary placed last.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompanyDetail extends JsonBase {
	public static final Parcelable.Creator<JsonCompanyDetail> CREATOR = new Parcelable.Creator<JsonCompanyDetail>() {
		public JsonCompanyDetail createFromParcel(Parcel p) {
			return new JsonCompanyDetail(p);
		}

		public JsonCompanyDetail[] newArray(int size) {
			return new JsonCompanyDetail[size];
		}
	};

	public String company_id;
	public int listed;
	public int isAccountedFlg;
	/**
	 * Defaults to 0 here, unlike the -1 default in JsonCompany, so the two classes report an
	 * absent flag differently.
	 */
	public int convertFlg;
	public int isCollectedFlg;

	public String name;
	public String count;
	public String fund;
	public String homePage;
	public String industry;
	public String description;
	public JsonCompanySecretary secretary;

	public ArrayList<JsonCompanyManager> managers = new ArrayList<JsonCompanyManager>();
	public ArrayList<JsonCompanyContact> contacts = new ArrayList<JsonCompanyContact>();

	public String business;
	public String latitude;
	public String longitude;
	public String province;
	public String stockCode;
	public String city;
	public String district;
	public String address;

	JsonCompanyDetail(Parcel p) {
		readParcel(p);
	}

	public JsonCompanyDetail() {

	}

	/**
	 * Each write has a matching read at the same position in readParcel; a new field has to go
	 * into the same place in both methods.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(company_id);
		dest.writeInt(listed);
		dest.writeInt(isAccountedFlg);
		dest.writeInt(convertFlg);
		dest.writeInt(isCollectedFlg);
		dest.writeString(name);
		dest.writeString(count);
		dest.writeString(fund);
		dest.writeString(homePage);
		dest.writeString(industry);
		dest.writeString(description);
		dest.writeString(business);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(province);
		dest.writeString(stockCode);
		dest.writeString(city);
		dest.writeString(district);
		dest.writeString(address);
		dest.writeList(managers);
		dest.writeList(contacts);
		dest.writeParcelable(secretary, flags);
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		company_id = p.readString();
		listed = p.readInt();
		isAccountedFlg = p.readInt();
		convertFlg = p.readInt();
		isCollectedFlg = p.readInt();
		name = p.readString();
		count = p.readString();
		fund = p.readString();
		homePage = p.readString();
		industry = p.readString();
		description = p.readString();
		business = p.readString();
		latitude = p.readString();
		longitude = p.readString();
		province = p.readString();
		stockCode = p.readString();
		city = p.readString();
		district = p.readString();
		address = p.readString();
		// The class loaders let the list and parcelable readers find each element's CREATOR;
		// readParcelable gives back null for the secretary if null was written.
		managers = p.readArrayList(JsonCompanyManager.class.getClassLoader());
		contacts = p.readArrayList(JsonCompanyContact.class.getClassLoader());
		secretary = p.readParcelable(JsonCompanySecretary.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// Each has check keeps a missing key from overwriting a value that is already set, for
		// example by an earlier parse.
		if (json.has("id")) {
			company_id = json.optString("id");
		}
		if (json.has("listed")) {
			listed = json.optInt("listed");
		}
		if (json.has("isAccountedFlg")) {
			isAccountedFlg = json.optInt("isAccountedFlg");
		}
		if (json.has("convertFlg")) {
			convertFlg = json.optInt("convertFlg");
		}
		if (json.has("isCollectedFlg")) {
			isCollectedFlg = json.optInt("isCollectedFlg");
		}
		if (json.has("name")) {
			name = json.optString("name");
		}
		if (json.has("count")) {
			count = json.optString("count");
		}
		if (json.has("fund")) {
			fund = json.optString("fund");
		}
		if (json.has("homePage")) {
			homePage = json.optString("homePage");
		}
		if (json.has("industry")) {
			industry = json.optString("industry");
		}
		if (json.has("description")) {
			description = json.optString("description");
		}
		if (json.has("business")) {
			business = json.optString("business");
		}
		if (json.has("stockCode")) {
			stockCode = json.optString("stockCode");
		}
		if (json.has("latitude")) {
			latitude = json.optString("latitude");
		}
		if (json.has("longitude")) {
			longitude = json.optString("longitude");
		}
		if (json.has("province")) {
			province = json.optString("province");
		}
		if (json.has("city")) {
			city = json.optString("city");
		}
		if (json.has("district")) {
			district = json.optString("district");
		}
		if (json.has("address")) {
			address = json.optString("address");
		}
		// The contact and manager arrays use singular keys; getJSONObject throws JSONException for
		// an element that is not an object, which ends the rest of the parse.
		if (json.has("contact")) {
			JSONArray array = json.optJSONArray("contact");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject contactJson = array.getJSONObject(i);
					JsonCompanyContact contact = new JsonCompanyContact();
					contact.setJson(contactJson);
					// Contacts are appended, so parsing into the same instance twice doubles the
					// list.
					contacts.add(contact);
				}
			}
		}
		if (json.has("secretary")) {
			JSONObject secretaryJson = json.optJSONObject("secretary");
			secretary = new JsonCompanySecretary();
			secretary.setJson(secretaryJson);
		}
		if (json.has("manager")) {
			JSONArray array = json.optJSONArray("manager");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject managerJson = array.getJSONObject(i);
					JsonCompanyManager manager = new JsonCompanyManager();
					manager.setJson(managerJson);
					managers.add(manager);
				}
			}
		}
	}

}
