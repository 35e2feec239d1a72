/*
 * Models one file resource that can be filled three ways: setJson fills it from a server JSON
 * object and checks whether a copy is already cached, getFromFile builds one from a JsonFile, and
 * the Parcel methods move it between components. writeToParcel and readParcel handle the
 * superclass state first, then the same fields in the same order, so any new field must go into
 * both at matching positions. getSizeString turns a byte count into a short label.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResource extends JsonElementTitle{
	
	public String url; //下载地址
	public long size = 0;
	public int perm; //权限
	public long createAt = 0;
	public String description;
	public long userId;
	public String key;
	public long favTag;
	public int viewed;	
	/**
	 * Holds one of the STATUS_ values below, 0 to 4; setJson only ever sets NOT_SAVED or SAVED.
	 */
	public int save_status = 0; //缓存状态
	public static int STATUS_NOT_SAVED = 0;
	public static int STATUS_SAVING = 1;
	public static int STATUS_SAVED = 2;
	public static int STATUS_STOPPED = 3;
	public static int STATUS_FAILED = 4;
	public long downloadSize = 0; //下载数量
	
	public JsonResource(){}
	public JsonResource(Parcel in) {   
		readParcel(in);
     }
	
	
	public static final Parcelable.Creator<JsonResource> CREATOR = new Parcelable.Creator<JsonResource>() {   
         public JsonResource createFromParcel(Parcel source) {   
             return new JsonResource(source);   
         }   
         
         public JsonResource[] newArray(int size) {   
             return new JsonResource[size];   
         }   
     };   
	
	 /**
	  * Copies name, url, fid as id, size and uid as userId. Every other field keeps its default,
	  * so save_status is STATUS_NOT_SAVED.
	  */
	 public static JsonResource getFromFile(JsonFile f)
	 {
		 JsonResource res = new JsonResource();
		 res.name = f.name;
		 res.url = f.url;
		 res.id = f.fid;
		 res.size = f.size;
		 res.userId = f.uid;
		 return res;
	 }
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Each key is read only when present, so an absent key leaves the current value. getLong
		// and getInt throw JSONException when a value can't be read as a number.
		if(json.has("id"))id = json.getLong("id");
		if(json.has("name"))name = json.getString("name");
		if(json.has("url"))url = json.getString("url");
		if(json.has("size"))size = json.optLong("size");
		if(json.has("perm"))perm = json.getInt("perm");	
		if(json.has("createdAt"))createAt = json.getLong("createdAt");
		if(json.has("description"))	description = json.getString("description");
		// Runs after id, name and url are filled from this object, so the cache check sees the new
		// values. The result replaces save_status on each parse.
		if(FileOpener.isResourceSaved(CacheManager.getInstance().getContext(), this))save_status = STATUS_SAVED;
		else save_status = STATUS_NOT_SAVED;
		if(json.has("userId"))userId = json.optLong("userId");
		if(json.has("favTag"))favTag = json.optLong("favTag");
		if(json.has("key"))key = json.optString("key");
		if(json.has("viewTimes"))viewed = json.optInt("viewTimes");
	}
	
	
	
	@Override  
    public void writeToParcel(Parcel dest, int flags) {   	
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeLong(size);
		dest.writeInt(perm);
		dest.writeInt(save_status);
		dest.writeLong(createAt);
		dest.writeString(description);
		dest.writeLong(userId);
		dest.writeLong(favTag);
		dest.writeString(key);
		dest.writeInt(viewed);
		
    }   
	
    @Override  
    public void readParcel(Parcel in) {   
    	super.readParcel(in);    
    	id = in.readLong();
    	name = in.readString();
    	url = in.readString();
    	size = in.readLong();
    	perm = in.readInt();    	
    	save_status = in.readInt();
    	createAt = in.readLong();
    	description = in.readString();
    	userId = in.readLong();
    	favTag = in.readLong();
    	key = in.readString();
    	viewed = in.readInt();
    }   
	
	
	
	public static  String getSizeString(long size)
	{
		// Uses decimal units with integer division. For example, 2,500,000 gives "2M" and 1,500
		// gives "1K", while exactly 1000 is not above the limit and gives "1000B".
		if(size > 1000 * 1000)return size / (1000 * 1000) + "M" ;
		else if(size > 1000)return size / 1000 + "K";
		return size + "B";
	}
	
	public static  String getSizeString(JsonResource res)
	{
		if(res.size > 1000 * 1000)return res.size / (1000 * 1000) + "M" ;
		else if(res.size > 1000)return res.size / 1000 + "K";
		return res.size + "B";
	}

}
