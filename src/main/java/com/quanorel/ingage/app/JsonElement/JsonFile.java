/*
 * Models a shared file or image record. setJson maps a JSON object onto the public fields and
 * builds a list of PictureContent entries. writeToParcel and readParcel move the same fields, plus
 * that list, through a Parcel in one matching order. For image records with no picture list,
 * setJson builds a single picture from the record's own url and thumbnails.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFile extends JsonElementTitle{

	/**
	 * Values compared against type; only TYPE_IMG changes behavior, in the picture fallback at the
	 * end of setJson.
	 */
	public final static int TYPE_FILE = 0;
	public final static int TYPE_IMG = 1;
	
	public long fid;
	public long uid;
	public String uname;
	public int type;
	public String name;
	public String pic;
	public String lpic;
	public String surl;
	public String url;
	public String swf;
	public String content;
	/** 文档说明 */
	public String descr;
	public long created;
	public long updated;
	public long size;
	public boolean share;

	public ArrayList<PictureContent> pictureContent = new ArrayList<PictureContent>();

	public JsonFile()
	{
	}

	public JsonFile(Parcel in)
	{
		readParcel(in);
	}

	@Override
	public void readParcel(Parcel in)
	{
		super.readParcel(in);
		// share travels as an int: 1 reads back as true, and any other value as false.
		share = in.readInt() == 1;
		fid = in.readLong();
		uid = in.readLong();
		name = in.readString();
		type = in.readInt();
		uname = in.readString();
		content = in.readString();
		url = in.readString();
		swf = in.readString();
		pic = in.readString();
		lpic = in.readString();
		descr = in.readString();
		created = in.readLong();
		updated = in.readLong();
		size = in.readLong();
		// readArrayList returns a new list, replacing the one created at field initialization.
		pictureContent = in.readArrayList(PictureContent.class.getClassLoader());
		surl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1)
	{
		super.writeToParcel(dest, arg1);
		dest.writeInt(share ? 1 : 0);
		dest.writeLong(fid);
		dest.writeLong(uid);
		dest.writeString(name);
		dest.writeInt(type);
		dest.writeString(uname);
		dest.writeString(content);
		dest.writeString(url);
		dest.writeString(swf);
		dest.writeString(pic);
		dest.writeString(lpic);
		dest.writeString(descr);
		dest.writeLong(created);
		dest.writeLong(updated);
		dest.writeLong(size);
		dest.writeList(pictureContent);
		dest.writeString(surl);
		
	}

	public static final Parcelable.Creator<JsonFile> CREATOR = new Parcelable.Creator<JsonFile>()
	{

		@Override
		public JsonFile createFromParcel(Parcel in)
		{
			return new JsonFile(in);
		}

		@Override
		public JsonFile[] newArray(int size)
		{
			return new JsonFile[size];
		}

	};

	@Override
	public void setJson(JSONObject json) throws JSONException
	{
		fid = json.optLong("fid");
		// A record with no positive "fid" falls back to "id". For example, {"id":7} gives fid 7
		// and id 7, while {"fid":3,"id":7} keeps 3.
		if (fid <= 0)
			fid = json.optLong("id");
		id = fid;
		uid = json.optLong("uid");
		name = json.optString("name");
		type = json.optInt("type");
		url = json.optString("url");
		swf = json.optString("swf");
		pic = json.optString("pic");
		lpic = json.optString("lpic");
		surl = json.optString("surl");
		uname = json.optString("uname");
		descr = json.optString("descr");
		created = json.optLong("created");
		// These four keys are applied only when present, so an absent key leaves the field's
		// current value instead of zeroing it.
		if (json.has("updated"))
			updated = json.optLong("updated");
		if (json.has("content"))
			content = json.optString("content");
		if (json.has("share"))
			share = json.optBoolean("share");
		if (json.has("size"))
			size = json.optLong("size");
		JSONArray jsonPics = null;
		// "imageFiles" wins over "pictureContent" when both exist; getJSONArray throws
		// JSONException if the value is not an array.
		if (json.has("imageFiles"))
		{
			jsonPics = json.getJSONArray("imageFiles");
		} else
		{
			if(json.has("pictureContent"))
				jsonPics = json.getJSONArray("pictureContent");
		}

		if (jsonPics != null)
		{
			for (int j = 0; j < jsonPics.length(); j++)
			{
				PictureContent pic = new PictureContent();
				pic.setJson(jsonPics.getJSONObject(j));
				// Parsed pictures are appended to whatever pictureContent already holds.
				pictureContent.add(pic);
				// Each non-empty sUrl overwrites surl, so the last one wins: sUrls "", "a", "b"
				// leave surl as "b".
				if(!TextUtils.isEmpty(pic.sUrl)){
					surl = pic.sUrl;
				}
			}
		}
		
		// Reached only with an empty list; when url is also empty, the list stays empty.
		if (type == TYPE_IMG && pictureContent.isEmpty())
		{
			if (!TextUtils.isEmpty(url))
			{
				PictureContent pic = new PictureContent();
				pic.path = url;
				pic.lpic = lpic;
				pic.pic = this.pic;
				pictureContent.add(pic);
			}
		}

		
	}
}
