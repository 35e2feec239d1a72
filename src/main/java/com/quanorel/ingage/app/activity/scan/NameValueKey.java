/*
 * Extends the name/value pair with an optional extra string, a flagged state and a public TextView
 * reference. Only extra and flagged travel through a Parcel, appended after the fields the parent
 * class writes. The view reference is not parcelled.
 */
package com.quanorel.ingage.app.activity.scan;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.quanorel.ingage.core.jsonElement.NameValue;

public class NameValueKey extends NameValue {
	/**
	 * Lets Android rebuild instances from a Parcel, so the exact class survives being passed
	 * between activities.
	 */
	public static final Parcelable.Creator<NameValueKey> CREATOR = new NameValueKeyCreator();
	public TextView view;

	private String extra;
	/**
	 * In the code shown, this field is assigned only from a parcel. Objects built with the String
	 * constructors always report false.
	 */
	private boolean flagged = false;

	public NameValueKey(String name, String value) {
		super(name, value);
	}

	public NameValueKey(String name, String value, String extra) {
		super(name, value);
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

	public boolean isFlagged() {
		return flagged;
	}

	/**
	 * The parent constructor reads the parent fields from the parcel first. The extra and flagged
	 * values follow them in the stream.
	 */
	public NameValueKey(Parcel source) {
		super(source);
		readParcel(source);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		extra = source.readString();
		// The stored int is turned back into a boolean: 1 means true and any other value means
		// false.
		flagged = source.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(extra);
		// The fields are written in the same order readParcel reads them: extra, then flagged as 1
		// or 0. Reordering either side would shift every later value.
		dest.writeInt(flagged ? 1 : 0);
	}
}
