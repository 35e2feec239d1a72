/*
 * Holds a name/value pair with a checked flag, usable wherever a NameValuePair is expected and
 * passable between Android components as a Parcelable.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.http.NameValuePair;

public class NameValue implements Parcelable,NameValuePair {
	String name;
	String value;
	public boolean checked;


	public NameValue(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	public NameValue(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Fields must be read in the order writeToParcel writes them: name, value, then checked as an
	 * int where 1 means true.
	 */
	public void readFromParcel(Parcel in) {
		this.name = in.readString();
		this.value = in.readString();
		this.checked = in.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.value);
		dest.writeInt(checked ? 1 : 0);
	}

	/**
	 * Android rebuilds Parcelable objects through a static field that must be named exactly
	 * CREATOR.
	 */
	public static final Parcelable.Creator<NameValue> CREATOR = new NameValueCreator();

}
