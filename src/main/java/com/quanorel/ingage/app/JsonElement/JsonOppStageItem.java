/*
 * Represents one activity within a stage: a keyFlag, stageId, percent, order and checked value, an
 * attached file's id, name and URL, a second set of temp file fields, and a sending value. setJson
 * fills the server fields. The parcel methods carry every field except sending, in the same order
 * on write and read, after the base class's fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOppStageItem extends JsonElementTitle {

	public int keyFlag;

	public String stageId;

	public int percent;

	public int order;

	public int checked;

	public long fileId;

	public String fileName;

	public String fileUrl;

	/**
	 * The temp file fields are filled only by callers or by readParcel, never by setJson.
	 */
	public long tempFileId;

	public String tempFileName;

	public String tempFileUrl;

	/**
	 * sending starts at 0 and is not parceled, so a copy rebuilt from a Parcel always has 0.
	 */
	public int sending = 0;

	public JsonOppStageItem() {
	}

	JsonOppStageItem(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(keyFlag);
		parcel.writeString(stageId);
		parcel.writeInt(percent);
		parcel.writeInt(order);
		parcel.writeInt(checked);
		parcel.writeLong(fileId);
		parcel.writeString(fileName);
		parcel.writeString(fileUrl);
		parcel.writeLong(tempFileId);
		parcel.writeString(tempFileName);
		parcel.writeString(tempFileUrl);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		keyFlag = parcel.readInt();
		stageId = parcel.readString();
		percent = parcel.readInt();
		order = parcel.readInt();
		checked = parcel.readInt();
		fileId = parcel.readLong();
		fileName = parcel.readString();
		fileUrl = parcel.readString();
		tempFileId = parcel.readLong();
		tempFileName = parcel.readString();
		tempFileUrl = parcel.readString();
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		// Only these keys are read, so order and the temp file fields keep their previous values.
		// fileUrl is taken from the imageLUrl key.
		this.name = jsonObject.optString("activityName");
		this.id = jsonObject.optLong("id");
		this.keyFlag = jsonObject.optInt("keyFlag");
		this.stageId = jsonObject.optString("stageId");
		this.percent = jsonObject.optInt("percent");
		this.checked = jsonObject.optInt("checked");
		this.fileId = jsonObject.optLong("fileId");
		this.fileName = jsonObject.optString("fileName");
		this.fileUrl = jsonObject.optString("imageLUrl");
	}

	public static final Parcelable.Creator<JsonOppStageItem> CREATOR = new JsonOppStageItemCreator();
}
