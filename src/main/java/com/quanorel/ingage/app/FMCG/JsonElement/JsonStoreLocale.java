package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * A store location entry. Only its creator names it; it carries the titled element's fields.
 */
public class JsonStoreLocale extends JsonElementTitle {

	public static final Parcelable.Creator<JsonStoreLocale> CREATOR = new JsonStoreLocaleCreator();

	public JsonStoreLocale() {
	}

	JsonStoreLocale(Parcel in) {
		readParcel(in);
	}
}
