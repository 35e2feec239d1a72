/*
 * Value holder for a place: an id, name, address, integer coordinates, optional text coordinates
 * and a sendAddress. It is filled through the field constructor or by direct assignment and moved
 * across a Parcel. setJson is empty, so parsing JSON leaves every field unchanged.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLocation extends JsonElementTitle {
	public String id;
	public String name;
	public String address;
	public int latitude;
	public int longitude;
	public String latitudeStr;
	public String longitudeStr;
	public String sendAddress;

	/**
	 * Turns a null name, address or sendAddress into an empty string. id is kept as given, and
	 * latitudeStr and longitudeStr stay null until assigned.
	 */
	public JsonLocation(String id, String name, String address, int latitude, int longitude, String sendAddress) {
		this.id = id;
		this.name = name;
		if(this.name==null){
		    this.name="";
        }
		this.address = address;
		if(this.address==null){
		    this.address="";
        }
		this.latitude = latitude;
		this.longitude = longitude;
		this.sendAddress = sendAddress;
        if(this.sendAddress==null){
            this.sendAddress="";
        }
	}

	public JsonLocation() {
	}

	@Override
	public void setJson(JSONObject object) throws JSONException {

	}

	@Override
	public void readParcel(Parcel in) {
		// Fields are read in the order writeToParcel writes them, after the JsonElementTitle
		// state. The field constructor's empty-string defaults do not apply here, so a null that
		// was written comes back as null.
		super.readParcel(in);
		id = in.readString();
		name = in.readString();
		address = in.readString();
		latitude = in.readInt();
		longitude = in.readInt();
		sendAddress = in.readString();
		latitudeStr=in.readString();
		longitudeStr=in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeInt(latitude);
		dest.writeInt(longitude);
		dest.writeString(sendAddress);
		// The text coordinates are written last, after sendAddress, and readParcel must read them
		// from that position.
		dest.writeString(latitudeStr);
		dest.writeString(longitudeStr);
	}

	public static final Parcelable.Creator<JsonLocation> CREATOR = new Parcelable.Creator<JsonLocation>() {

		/**
		 * @return 返回当前类的对象
		 */
		@Override
		public JsonLocation createFromParcel(Parcel source) {
			return new JsonLocation(source);
		}

		/**
		 * @param size
		 *            创建指定的数组大小
		 * @return 创建一个指定大小的返回值类型的数组
		 */
		@Override
		public JsonLocation[] newArray(int size) {
			return new JsonLocation[size];
		}
	};

	/**
	 * 从传入的Parcel对象中读取整个对象
	 * 
	 * @param source
	 *            可序列化的对象
	 */
	public JsonLocation(Parcel source) {
		readParcel(source);
	}
}
