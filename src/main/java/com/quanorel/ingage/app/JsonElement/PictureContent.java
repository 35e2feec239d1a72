/*
 * Holds one picture entry parsed from a JSON object and carried between Android components as a
 * Parcelable. setJson fills the fields and, as a side effect, stores the reported width and height
 * under the small-image URL in a PictureSizeCache. writeToParcel and readParcel must keep the same
 * field order, each after the superclass's own fields, and CREATOR rebuilds instances through the
 * parcel constructor.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.adapter.PictureSizeCache;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片体
 * 
 */
public class PictureContent extends JsonElementTitle {
	String name;
	/**
	 * 图片路径
	 */
	public String path;
	long size;
	int type;
	public String pic;
	/**
	 *是否被选中
	 */
	public boolean selected = false;
	public String lpic;
	/**
	 * 小图
	 */
	public String sUrl;
	/**
	 * 大图
	 */
	public String lUrl;

	public PictureContent() {
	}

	/**
	 * Used by CREATOR; readParcel restores the fields in the order writeToParcel wrote them.
	 */
	PictureContent(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeString(path);
		dest.writeLong(size);
		dest.writeInt(type);
		dest.writeString(pic);
		// Stored as an int; readParcel treats only 1 as true.
		dest.writeInt(selected ? 1 : 0);
		dest.writeString(lpic);
		dest.writeString(sUrl);
		dest.writeString(lUrl);
	}

	@Override
	public void readParcel(Parcel src) {
		super.readParcel(src);
		name = src.readString();
		path = src.readString();
		size = src.readLong();
		type = src.readInt();
		pic = src.readString();
		selected = src.readInt() == 1;
		lpic = src.readString();
		sUrl = src.readString();
		lUrl = src.readString();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		name = json.optString("name");
		path = json.optString("url");
		// A "path" key, when present, overrides the value taken from "url".
		if (json.has("path")) {
			path = json.optString("path");
		}
		size = json.optLong("size");
		type = json.optInt("type");
		pic = json.optString("pic");
		lpic = json.optString("lpic");
		sUrl = json.optString("surl");
		lUrl = json.optString("lurl");
		// A missing width or height defaults to 0 through optInt.
		int larget_w = json.optInt("width");
		int large_h = json.optInt("height");

		// The cache is opened on CacheManager's context and closed right after the single save.
		PictureSizeCache pictureSizeCache = new PictureSizeCache(CacheManager.getInstance().getContext());
		pictureSizeCache.saveSize(sUrl, larget_w, large_h);
		pictureSizeCache.close();

	}

	public static final Parcelable.Creator<PictureContent> CREATOR = new Parcelable.Creator<PictureContent>() {
		public PictureContent createFromParcel(Parcel in) {
			return new PictureContent(in);
		}

		public PictureContent[] newArray(int size) {
			return new PictureContent[size];
		}
	};
}
