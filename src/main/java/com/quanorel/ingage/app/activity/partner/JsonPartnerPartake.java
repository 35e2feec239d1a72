package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One partake status of the partners in a campaign ("partakeStatuses"): its id and name.
 */
public class JsonPartnerPartake extends JsonElementTitle {
	public static final Parcelable.Creator<JsonPartnerPartake> CREATOR = new PartnerPartakeCreator();

	public JsonPartnerPartake() {
	}

	JsonPartnerPartake(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		id = json.optLong("id");
		name = json.optString("name");
	}
}
