/*
 * Maps a record JSON object onto public fields and copies the same fields to and from an Android
 * Parcel. setJson fills the fields, derives fid when the JSON has none, and appends to
 * pictureContent, building one entry from the file fields when the list comes out empty.
 * writeToParcel and readParcel must keep the same field order, because a Parcel is read back
 * purely by position. The Parcel constructor and CREATOR let Android rebuild an instance from that
 * stream.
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

/** 说明:
 * 日志的详情记录
 */
public class JsonRecord extends JsonElementTitle {

	/**
	 * Stays -1 when the JSON has no "ftype" key, so -1 marks an unknown file type.
	 */
	public int ftype = -1;
	public String fpic;//缩略图
	public String flpic;//大缩略图
	public String lpic;//预览图
	public int system;
	public long item;
	public String itemName;
	public long fid;
	public String fname;
	public String furl;
	public String fswf;
	public long fsize;
	public String fdescr;
    public int visitStatus;//外勤日志隶属外勤记录状态值
    public long visitRecordId;
	/**
	 * setJson only appends to this list, so calling it twice on one object keeps the earlier
	 * entries.
	 */
	public ArrayList<PictureContent> pictureContent = new ArrayList<PictureContent>();
	
	@Override
    public void setJson(JSONObject o) throws JSONException {
		id = o.optLong("id");
		system = o.optInt("system");
		item = o.optLong("item");
		itemName = o.optString("itemName");
		// Without "fid", the decimal digits of system and item are joined and parsed, e.g. system
		// 2 and item 305 give "2305" and fid 2305; text that Long.valueOf cannot parse throws
		// NumberFormatException.
		if(o.has("fid")){
			fid = o.optLong("fid");
		}else{
			fid = Long.valueOf(""+system+item);
		}
		if(o.has("fname")){
			fname = o.optString("fname");
		}
		if(o.has("furl")){
			furl = o.optString("furl");
		}
		if(o.has("fpic")){
			fpic = o.optString("fpic");
		}
		if(o.has("ftype")){
			ftype = o.optInt("ftype");
		}
		if(o.has("flpic")){
			flpic = o.optString("flpic");
		}
		if(o.has("lpic")){
			lpic = o.optString("lpic");
		}
		if(o.has("fswf")){
			fswf = o.optString("fswf");
		}
		// optString yields an empty string for a missing key, so fsize keeps 0 then; a non-numeric
		// value throws NumberFormatException.
		if(!TextUtils.isEmpty(o.optString("fsize"))){
			fsize = Long.valueOf(o.optString("fsize"));
		}
		if(o.has("fdescr")){
			fdescr = o.optString("fdescr");
		}
		if(o.has("visitId")){
			visitRecordId = o.optLong("visitId");
		}
		// optInt yields 0 when "visitStatus" is absent.
		visitStatus = o.optInt("visitStatus");
		if(o.has("imageFiles")){
			// getJSONArray throws JSONException if "imageFiles" is present but not an array.
			JSONArray imageFiles = o.getJSONArray("imageFiles");
			for (int i=0;i<imageFiles.length();i++){
				PictureContent pic = new PictureContent();
				pic.setJson(imageFiles.getJSONObject(i));
				pictureContent.add(pic);
			}
		}
		// no image list given: build a single picture entry from the file fields
		if(ftype==1&&pictureContent.isEmpty()&&!TextUtils.isEmpty(furl)){
			// furl becomes the picture path, flpic its large thumbnail and fpic its small one.
			PictureContent pic = new PictureContent();
			pic.path = furl;
			pic.lpic = flpic;
			pic.pic = fpic;
			pictureContent.add(pic);
		}

	}


	@Override
    public void readParcel(Parcel p) {
		// Reads in exactly the order writeToParcel writes; any change to one side must be made to
		// the other.
		id = p.readLong();
		system = p.readInt();
		item = p.readLong();
		itemName = p.readString();
		fid = p.readLong();
		fname = p.readString();
		furl = p.readString();
		fpic = p.readString();
		ftype = p.readInt();
		flpic = p.readString();
		lpic = p.readString();
		fswf = p.readString();
		fsize = p.readLong();
		fdescr = p.readString();
		// Replaces the list with the one read from the Parcel, not merging it into the existing
		// list.
		pictureContent = p.readArrayList(PictureContent.class.getClassLoader());
		visitStatus =p.readInt();
		visitRecordId =p.readLong();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeInt(system);
		out.writeLong(item);
		out.writeString(itemName);
		out.writeLong(fid);
		out.writeString(fname);
		out.writeString(furl);
		out.writeString(fpic);
		out.writeInt(ftype);
		out.writeString(flpic);
		out.writeString(lpic);
		out.writeString(fswf);
		out.writeLong(fsize);
		out.writeString(fdescr);
		out.writeList(pictureContent);
		out.writeInt(visitStatus);
		out.writeLong(visitRecordId);
	}
	
	public JsonRecord(){
		
	}
	
	public JsonRecord(Parcel parcel){
		super();
		// The whole state comes from the Parcel, so the stream must have been written by
		// writeToParcel.
		readParcel(parcel);
	}

	
	
    /**
     * Android finds this static field by name to recreate records passed through Intents or
     * Bundles.
     */
    public static final Parcelable.Creator<JsonRecord> CREATOR = new JsonRecordCreator();
}
