/*
 * A name/value pair made from two strings or from a Parcel. Both paths go through NameValue, so
 * the parent decides the parcel layout.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.NameValue;

/**
 * A contact role option ("contactRoles"): its name and its value, the role id.
 */
public class JsonContactRoles extends NameValue {

	/**
	 * Android rebuilds instances through the package-private Parcel constructor, which reads with
	 * NameValue's format.
	 */
	public static final Parcelable.Creator<JsonContactRoles> CREATOR = new Parcelable.Creator<JsonContactRoles>() {
		@Override
		public JsonContactRoles createFromParcel(Parcel source) {
			return new JsonContactRoles(source);
		}

		@Override
		public JsonContactRoles[] newArray(int size) {
			return new JsonContactRoles[size];
		}
	};

	public JsonContactRoles(String name, String value) {
		super(name, value);
	}

	JsonContactRoles(Parcel in) {
		super(in);
	}
}
