/*
 * Models one point of an opportunity chart whose details arrive nested under a "name" object in
 * the JSON. setJson reads the id from the top level and the opportunity fields from that nested
 * object, turning the closeDate text into epoch milliseconds. The parcel holds the parent's data,
 * then id and the six fields, and readParcel mirrors that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 机会实体JsonElement
 *
 */
public class JsonChartEntityPoint extends JsonElementTitle {

	public String oppName;// 机会名称
	public String oppOwner;// 机会负责人
	public String client;// 客户名称
	public long oppAmount;// 变现金额
	public int rate;// 机会概率
	public long closeDate;// 机会预计签约时间

	public static final Parcelable.Creator<JsonChartEntityPoint> CREATOR = new Parcelable.Creator<JsonChartEntityPoint>() {

		@Override
		public JsonChartEntityPoint createFromParcel(Parcel source) {
			return new JsonChartEntityPoint(source);
		}

		@Override
		public JsonChartEntityPoint[] newArray(int size) {
			return new JsonChartEntityPoint[size];
		}
	};

	public JsonChartEntityPoint(Parcel source) {

		readParcel(source);
	}

	public JsonChartEntityPoint() {
		super();
	}

	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		this.id = json.optLong("id");
		JSONObject nameobj = json.optJSONObject("name");
		// Without a "name" object, all opportunity fields keep their current values.
		if (nameobj != null) {
			this.oppName = nameobj.optString("oppName");
			this.oppOwner = nameobj.optString("oppOwner");
			this.client = nameobj.optString("client");
			// optLong drops any fraction of the amount.
			this.oppAmount = nameobj.optLong("oppAmount");
			this.rate = nameobj.optInt("rate");
			// The text must be year-month-day. Parsing uses the device's default time zone, giving
			// local midnight of that day. An empty or malformed value throws ParseException, which
			// is only logged and leaves closeDate as it was, 0 on a new instance.
			String object = nameobj.optString("closeDate");
			SimpleDateFormat formatdec = new SimpleDateFormat("yyyy-MM-dd");
			try {
				this.closeDate = formatdec.parse(object).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeString(this.oppName);
		dest.writeString(this.oppOwner);
		dest.writeString(this.client);
		dest.writeLong(this.oppAmount);
		dest.writeInt(this.rate);
		dest.writeLong(this.closeDate);

	}

	public void readParcel(Parcel source) {
		super.readParcel(source);
		this.id = source.readLong();
		this.oppName = source.readString();
		this.oppOwner = source.readString();
		this.client = source.readString();
		this.oppAmount = source.readLong();
		this.rate = source.readInt();
		this.closeDate = source.readLong();

	}

}
