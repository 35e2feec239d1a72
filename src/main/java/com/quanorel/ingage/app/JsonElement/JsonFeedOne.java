/*
 * Wraps a single feed entry. setJsonBody builds a JsonFeedItem from the "feed" key and leaves feed
 * null when that key is absent. The parcel methods write and read the parent's fields and then
 * that one nested item, in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFeedOne extends JsonBase {
	
	public JsonFeedItem feed;
	/**
	 * Reads directly into the fields; feed comes back null if it was written as null.
	 */
	public JsonFeedOne(Parcel in){
		readParcel(in);
	}


	public JsonFeedOne() {
		super();
	}


	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(feed, flags);
	}
	/**
	 * 
	 * 保证类型一致性
	 * @param in
	 */
	public void readParcel(Parcel in){
		super.readParcel(in);
		// Uses JsonFeedItem's class loader so readParcelable can resolve the stored item class.
		feed = in.readParcelable(JsonFeedItem.class.getClassLoader());
	}
	/*
	 * 必须要声明 否则返回的时候报错
	 */
	
	public static final Parcelable.Creator<JsonFeedOne> CREATOR = new Parcelable.Creator<JsonFeedOne>() {
		  public JsonFeedOne createFromParcel(Parcel in) {
	            return new JsonFeedOne(in);
	        }

	        public JsonFeedOne[] newArray(int size) {
	            return new JsonFeedOne[size];
	        }
	};
	
	protected void setJsonBody(JSONObject json) throws JSONException {
		if(json.has("feed")){
			feed = new JsonFeedItem();
			feed.setJson(json.getJSONObject("feed"));
		}
	}
	
}
