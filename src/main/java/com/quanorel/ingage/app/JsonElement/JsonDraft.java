/*
 * A draft record, built either from its fields or from a Parcel, that adds an id, app id, content,
 * author, creation time and status to a titled JSON element. Parceling writes the superclass data
 * first and then these fields in a fixed order, which readParcel must read back in the same
 * sequence.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

public class JsonDraft extends JsonElementTitle {
	public static final String KEY_DRAFT_ID = "draftId";
	public static final String KEY_STATUS = "status";
	public static final String KEY_APP_ID = "appId";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_CREATE_AT = "createdAt";
	public static final String KEY_CREATE_BY = "createdBy";

	// 默认为-1
	public long draftId = -1;
	/**
	 * isNew is not written to or read from the Parcel, so a draft restored from a Parcel has the
	 * field's initial value, false.
	 */
	public boolean isNew = false;
	public String appId;
	public String content;
	public long createdAt;
	public String createdBy;
	public int status;

	public JsonDraft() {
	}

	public JsonDraft(long draftId, String appId, String content, long createdAt, String createdBy, int status) {
		super();
		this.draftId = draftId;
		// Copies the draft id into the inherited id as well, so code that reads the generic id
		// sees the same value.
		id = draftId;
		this.appId = appId;
		this.content = content;
		this.createdAt = createdAt;
		this.createdBy = createdBy;
		this.status = status;
	}

	public static final Parcelable.Creator<JsonDraft> CREATOR = new Parcelable.Creator<JsonDraft>() {

		@Override
		public JsonDraft createFromParcel(Parcel in) {
			return new JsonDraft(in);
		}

		@Override
		public JsonDraft[] newArray(int size) {
			return new JsonDraft[size];
		}
	};

	JsonDraft(Parcel in) {
		readParcel(in);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// draftId follows the superclass data and precedes the strings; readParcel reads it back
		// at the same position.
		dest.writeLong(draftId);
		dest.writeString(appId);
		dest.writeString(content);
		dest.writeLong(createdAt);
		dest.writeString(createdBy);
		dest.writeInt(status);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		draftId = dest.readLong();
		appId = dest.readString();
		content = dest.readString();
		createdAt = dest.readLong();
		createdBy = dest.readString();
		status = dest.readInt();
	}
}
