/*
 * Holds the text, author and image URL of a feed that mentions the user, filled either from JSON
 * through setJson or from a Parcel through readParcel. writeToParcel and readParcel handle the
 * same three strings in the same order, and neither touches the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 包含提到你的评论的Feed
 */
public class JsonAtComentFeed extends JsonElementTitle {

	public JsonAtComentFeed() {
		super();
	}

	public JsonAtComentFeed(Parcel in) {
		this.readParcel(in);
	}


	/**
	 * Feed内容
	 */
	public String shareContent;
	/**
	 * Feed作者
	 */
	public String author;
	/**
	 * Feed图片url，如果没有则为空
	 */
	public String imageUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The write order must match readParcel exactly, because a Parcel is read back by
		// position.
		dest.writeString(shareContent);
		dest.writeString(author);
		dest.writeString(imageUrl);

	}

	/**
	 * @param in
	 *            包裹着当前类的readParcel实现
	 */
	@Override
	public void readParcel(Parcel in) {
		this.shareContent = in.readString();
		this.author = in.readString();
		this.imageUrl = in.readString();
	}

	public static final Parcelable.Creator<JsonAtComentFeed> CREATOR = new JsonAtComentFeedCreator();

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		// optString does not throw on a missing key, so an absent key leaves an empty string
		// rather than raising JSONException.
		shareContent = jsonObject.optString("content");
		author = jsonObject.optString("author");
		imageUrl = jsonObject.optString("image");
	}

}
