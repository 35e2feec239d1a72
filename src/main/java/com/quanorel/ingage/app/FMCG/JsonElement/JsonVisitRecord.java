/*
 * Describes one visit record from the server: account, check-in and check-out coordinates,
 * addresses and names, creation time, period and creator, along with constants for plan and record
 * states. setJson fills these fields after the base class has parsed its own. writeToParcel and
 * readParcel carry only the location, time, account and creator fields, in matching order, so
 * recordType, remark, typeName, note and status come back at defaults. formatCreatedDate and
 * formatPeriodText turn createdAt and period into display text.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitRecord extends JsonElementTitle {
	public long recordId;
	public long accountId;
	public double latitudeIn, latitudeOut, longitudeIn, longitudeOut;
	public long createdAt;
	public long period;
	public String accountName;
	public JsonUser createdBy;
	public String addressIn, addressOut, nameIn, nameOut;
	public int recordType;
	public String remark, typeName;
	/** The local record's stored item map and its state (STATUS_*), as the visit database keeps them. */
	public String note;
	public int status;

	public JsonVisitRecord() {
	}

	public JsonVisitRecord(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(recordId);
		dest.writeLong(accountId);
		dest.writeDouble(latitudeIn);
		dest.writeDouble(latitudeOut);
		dest.writeDouble(longitudeIn);
		dest.writeDouble(longitudeOut);
		dest.writeLong(createdAt);
		dest.writeLong(period);
		dest.writeString(accountName);
		dest.writeString(nameIn);
		dest.writeString(nameOut);
		dest.writeString(addressIn);
		dest.writeString(addressOut);
		dest.writeParcelable(createdBy, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		recordId = source.readLong();
		accountId = source.readLong();
		latitudeIn = source.readDouble();
		latitudeOut = source.readDouble();
		longitudeIn = source.readDouble();
		longitudeOut = source.readDouble();
		createdAt = source.readLong();
		period = source.readLong();
		accountName = source.readString();
		nameIn = source.readString();
		nameOut = source.readString();
		addressIn = source.readString();
		addressOut = source.readString();
		createdBy = source.readParcelable(JsonUser.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonVisitRecord> CREATOR = new JsonVisitRecordCreator();

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		super.setJson(obj);
		recordId = obj.optLong("id");
		accountId = obj.optLong("accountId");
		accountName = obj.optString("accountName");
		// An absent coordinate gives 0.
		latitudeIn = obj.optDouble("latitudeIn", 0);
		latitudeOut = obj.optDouble("latitudeOut", 0);
		longitudeIn = obj.optDouble("longitudeIn", 0);
		longitudeOut = obj.optDouble("longitudeOut", 0);
		createdAt = obj.optLong("createdAt");
		addressIn = obj.optString("addressIn");
		addressOut = obj.optString("addressOut");
		nameIn = obj.optString("nameIn");
		nameOut = obj.optString("nameOut");
		period = obj.optLong("period");
		// createdBy is built from id, icon and name only; without the key it keeps its previous
		// value, null on a new object.
		if (obj.has("createdBy")) {
			JSONObject inner = obj.getJSONObject("createdBy");
			createdBy = new JsonUser();
			createdBy.id = inner.optLong("id");
			createdBy.icon = inner.optString("icon");
			createdBy.name = inner.optString("name");
		}
	}

	public static int TYPE_0 = 0;
	public static int TYPE_1 = 1;
	public static int TYPE_2 = 2;
	public static int TYPE_3 = 3;
	public static int TYPE_4 = 4;
	public static int TYPE_5 = 5;
	public static int TYPE_6 = 6;
	public static int TYPE_7 = 7;

	/** A plan's or terminal's visit state, as TYPE_0 to TYPE_4 number it. */
	public static final int PLAN_NOT_VISITED = 0;
	public static final int PLAN_NOT_SUBMITTED = 1;
	public static final int PLAN_RUNNING = 2;
	public static final int PLAN_FINISHED = 3;
	/**
	 * These aliases share values, so STATUS_PENDING and STATUS_RUNNING are both 2 and compare
	 * equal.
	 */
	public static final int PLAN_STATUS_VISITED = PLAN_FINISHED;
	public static final int PLAN_EXPIRED = 4;
	public static final int STATUS_NONE = PLAN_NOT_VISITED;
	public static final int STATUS_UNSENT = PLAN_NOT_SUBMITTED;
	public static final int STATUS_PENDING = PLAN_RUNNING;
	public static final int STATUS_RUNNING = PLAN_RUNNING;
	public static final int STATUS_FINISHED = PLAN_FINISHED;
	/**
	 * A local record's state in the visit database: 1 waits for the upload (a finished, retried or
	 * edited record), 2 is the visit still running, 5 is being sent.
	 */
	public static final int TYPE_FINISHED = 1;
	/**
	 * TYPE_FINISHED, STATUS_WAITING and STATUS_UPDATED are all 1, so a status test cannot tell
	 * them apart.
	 */
	public static final int STATUS_WAITING = 1;
	public static final int STATUS_UPDATED = 1;
	public static final int STATUS_SENDING = 5;

	/**
	 * Returns null when createdAt is zero or negative. Otherwise it formats the millisecond time
	 * in the device's default time zone as yyyy-MM-dd.
	 */
	public String formatCreatedDate() {
		if (createdAt <= 0) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = format.format(createdAt);
		return date.toLowerCase();
	}

	/**
	 * Treats period as minutes. Zero is shown as one minute. Above 60 it is split into hours and
	 * minutes, so 125 becomes 2 hours and 5 minutes, while exactly 60 stays as 60 minutes because
	 * the test is strictly greater than 60.
	 */
	public String formatPeriodText() {
		String result = null;
		if (period == 0) {
			result = 1 + LabelUtils.getLabelFromApp(R.string.minute);
		} else {
			StringBuilder sb = new StringBuilder();
			if (period > 60) {
				sb.append(((int) period / 60)).append(
						LabelUtils.getLabelFromApp(R.string.hours)).append(
						period % 60).append(
						LabelUtils.getLabelFromApp(R.string.minute));
			} else {
				sb
						.append(period)
						.append(
								LabelUtils
										.getLabelFromApp(R.string.minute));
			}
			result = sb.toString();
		}
		return result;
	}
}
