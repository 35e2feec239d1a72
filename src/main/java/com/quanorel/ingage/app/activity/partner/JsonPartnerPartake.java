package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonAccountPartake;

/**
 * One partake status of the partners in a campaign ("partakeStatuses"): its id and name, read as
 * JsonAccountPartake reads them.
 */
public class JsonPartnerPartake extends JsonAccountPartake {
	public static final Parcelable.Creator<JsonPartnerPartake> CREATOR = new PartnerPartakeCreator();

	public JsonPartnerPartake() {
	}

	JsonPartnerPartake(Parcel in) {
		super(in);
	}
}
