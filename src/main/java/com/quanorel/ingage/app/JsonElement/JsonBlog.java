/*
 * Holds a blog entry with a numeric id, picture, title and content, filled from JSON and copied
 * through a Parcel in a fixed field order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 博客
 */
public class JsonBlog extends JsonElementTitle implements Parcelable {
	public long bid;
	public String pic;
	public String title;
	public String content;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void readParcel(Parcel in) {
		// Must read in the same order and types as writeToParcel: long bid, then pic, title and
		// content.
		super.readParcel(in);
		bid = in.readLong();
		pic = in.readString();
		title = in.readString();
		content = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(bid);
		dest.writeString(pic);
		dest.writeString(title);
		dest.writeString(content);
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		bid = jsonObject.getLong("bid");
		// Copies bid into the inherited id, so code that reads id gets the blog's number.
		id = bid;
		pic = jsonObject.getString("pic");
		title = jsonObject.getString("title");
		content = jsonObject.getString("content");
	}

	public final static Parcelable.Creator<JsonBlog> CREATOR = new Parcelable.Creator<JsonBlog>() {
		@Override
		public JsonBlog createFromParcel(Parcel source) {
			return new JsonBlog(source);
		}

		@Override
		public JsonBlog[] newArray(int size) {
			return new JsonBlog[size];
		}
	};

	JsonBlog(Parcel in) {
		readParcel(in);
	}

	public JsonBlog() {
	}
}
