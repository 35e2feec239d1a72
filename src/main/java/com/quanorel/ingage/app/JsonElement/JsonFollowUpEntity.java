/*
 * Models a follow-up record whose items list carries the form fields. setJson fills each existing
 * JsonItem's value from the JSON key that item names, then reads the date, the draft and status
 * values, and the file info. The Parcel methods move the items list and those values in one fixed
 * order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFollowUpEntity extends JsonElementTitle{
	public JsonFollowUpEntity() {
		super();
	}
	public JsonFollowUpEntity(Parcel source) {
		super(source);
		readParcel(source);
	}
	public List<JsonItem> items = new ArrayList<JsonItem>();
	JsonUser updatedBy;
	long date;
	int draft;
	int status;
	String fileUrl;
	String fileName;
	long createdAt;
	long updatedAt;
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// Items must be attached before setJson is called; with an empty list, only the fixed
		// fields below are read.
		if(items != null && !items.isEmpty())
		{
			for (int i = 0; i < items.size(); i++) {
				// A key the JSON lacks gives the item an empty string value.
				String itemValue = json.optString(items.get(i).getEntryPropertyNameOnly());
				DebugLog.logError("itemValue", itemValue);
				items.get(i).setItemValue(itemValue);
			}
		}
		date = json.optLong("date");
		draft = json.optInt("draft");
		status=json.optInt("status");
		// The file URL is read from "imageLUrl", and the timestamps from "created" and "updated".
		fileUrl = json.optString("imageLUrl");
		fileName = json.optString("fileName");
		createdAt=json.optLong("created");
		updatedAt=json.optLong("updated");
	}
	
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeList(items);
		dest.writeLong(date);
		dest.writeInt(draft);
		dest.writeInt(status);
		dest.writeString(fileUrl);
		dest.writeString(fileName);
		dest.writeLong(createdAt);
		dest.writeLong(updatedAt);
	}

	@Override
	public void readParcel(Parcel in) {
		// readArrayList replaces the items list with a new one, and it is read first because
		// writeToParcel writes it first.
		items = in.readArrayList(JsonItem.class.getClassLoader());
		date = in.readLong();
		draft = in.readInt();
		status = in.readInt();
		fileUrl = in.readString();
		fileName = in.readString();
		createdAt = in.readLong();
		updatedAt = in.readLong();
	}
	
	public static final Parcelable.Creator<JsonFollowUpEntity> CREATOR = new Parcelable.Creator<JsonFollowUpEntity>() {

		@Override
		public JsonFollowUpEntity createFromParcel(Parcel source) {
			return new JsonFollowUpEntity(source);
		}

		@Override
		public JsonFollowUpEntity[] newArray(int size) {
			return new JsonFollowUpEntity[size];
		}
	};
}
