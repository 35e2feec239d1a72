/*
 * A task list entry parsed from JSON in either a nested form (owner and createdBy objects) or a
 * flat one (ownerName, ownerId, taskName, planFinishDate). writeToParcel and readParcel carry the
 * fields in one fixed order, and isMine, canModify and canDelete compare the owner or assigner uid
 * with the user from UserPrefs.loadUser(). setJson never assigns type, so canModify's answer
 * depends on a type the caller sets through setType.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTask extends JsonElementTitle {
	
	public static final int PRIORITY_NORMAL = 0;
	public static final int PRIORITY_IMPORT = 1;
	/**
	 * Values for type; canModify refuses every user while type is TYPE_UNACCEPTED.
	 */
	public static final int TYPE_OUT_OF_DATE = 0;
	public static final int TYPE_UNACCEPTED = 1;
	public static final int TYPE_REJECTED = 2;
	public static final int TYPE_TODAY = 3;
	public static final int TYPE_TOMORROW = 4;
	public static final int TYPE_FUTURE = 5;
	public static final int TYPE_FINISHED = 6;
	public boolean deleting = false;
	private String name;
	public int type;
	private long date;
	public boolean inTime;
	public long createdBy;
	public int status;
	public JsonUser owner;
	public JsonUser assigner;
	public int priority = PRIORITY_NORMAL;
	public JsonFrom from;
	public ArrayList<JsonContact> contactInfos= new ArrayList<JsonContact>();

	public static final Parcelable.Creator<JsonTask> CREATOR = new Parcelable.Creator<JsonTask>() {
		@Override
		public JsonTask createFromParcel(Parcel source) {
			return new JsonTask(source);
		}

		@Override
		public JsonTask[] newArray(int size) {
			return new JsonTask[size];
		}
	};

	public JsonTask() {
		super();
	}
	
	JsonTask(Parcel in) {
		super();
		readParcel(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeLong(date);
		dest.writeInt(status);
		dest.writeParcelable(owner, flags);
		dest.writeParcelable(assigner, flags);
		dest.writeInt(priority);
		dest.writeParcelable(from, flags);
		dest.writeList(contactInfos);
		dest.writeInt(inTime?1:0);
		dest.writeLong(createdBy);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Read in exactly the order writeToParcel writes: id, name, date, status, owner, assigner,
		// priority, from, contacts, inTime as 1 or 0, createdBy.
		this.id = in.readLong();
		this.name = in.readString();
		this.date = in.readLong();
		this.status = in.readInt();
		this.owner = (JsonUser) in.readParcelable(JsonUser.class
				.getClassLoader());
		this.assigner = (JsonUser) in.readParcelable(JsonUser.class
				.getClassLoader());
		this.priority = in.readInt();
		this.from = (JsonFrom) in.readParcelable(JsonFrom.class
				.getClassLoader());
		this.contactInfos = in.readArrayList(JsonContact.class.getClassLoader());
		this.inTime = in.readInt()==1;
		this.createdBy = in.readLong();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		id = json.optLong("id");
		name = json.optString("name");
		// optString yields "" for a missing key, so an absent or empty "name" falls back to
		// "taskName".
		if (TextUtils.isEmpty(name))
			name = json.optString("taskName");
		date = json.optLong("date");
		// A missing or non-positive "date" falls back to "planFinishDate".
		if(date<=0)
			date = json.optLong("planFinishDate");
		if(json.has("status"))
			status = json.optInt("status");
		if(json.has("owner")){
			owner = new JsonUser();
			owner.setJson(json.getJSONObject("owner"));
		} else{
			// In the flat form ownerId fills both uid as text and id as a number, e.g. "ownerId":
			// 42 gives uid "42" and id 42; either branch leaves owner non-null.
			owner = new JsonUser(); 
			owner.name = json.optString("ownerName"); 
			owner.uid = json.optString("ownerId"); 
			owner.id = json.optLong("ownerId"); 
		}
		if(json.has("createdBy")){
			if(json.optJSONObject("createdBy")!=null){
				assigner = new JsonUser();
				assigner.setJson(json.getJSONObject("createdBy"));
			} else{
				// A plain number in "createdBy" yields an assigner with only id and a matching
				// uid, e.g. 7 gives id 7 and uid "7".
				assigner = new JsonUser();
				assigner.id = json.optLong("createdBy");
				assigner.uid = ""+assigner.id; 
			}
		}
		String priorityStr = json.optString("priority");
		if(!TextUtils.isEmpty(priorityStr))
			priority = Integer.valueOf(priorityStr);
		JSONObject fromJson = json.optJSONObject("from");
		if(fromJson!=null){
			from = new JsonFrom();
			from.setJson(fromJson);
		}
		if(assigner==null)
			assigner = owner;
		if(json.has("contactInfos")){
			JSONArray array = json.optJSONArray("contactInfos");
			for(int i =0; array!=null&&i<array.length() ;i++){
				JSONObject child = array.optJSONObject(i);
				JsonContact contact = new JsonContact();
				contact.setJson(child);
				// Only contacts with a non-empty mobile are kept, appended to the current list.
				if(contact.mobile!=null){
					if(!TextUtils.isEmpty(contact.mobile))
						contactInfos.add(contact);
				}
			}
		}
		// When "createdBy" holds an object, optLong cannot convert it and this field is 0.
		createdBy = json.optLong("createdBy");
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isMine() {
		if(owner==null)
			return true;
		else
			return UserPrefs.loadUser().getUid().equals(owner.uid);
	}
	
	public boolean canModify(){
		boolean can = true;
		User user = UserPrefs.loadUser();
		// Modification needs a stored user with a uid who is the owner or the assigner, and is
		// refused even for them while type is TYPE_UNACCEPTED.
		if(user==null||TextUtils.isEmpty(user.getUid()))
			can= false;
		else if(owner!=null&&user.getUid().equals(owner.uid) || assigner!=null&&user.getUid().equals(assigner.uid)){
			if(type==JsonTask.TYPE_UNACCEPTED)
				can = false;
		} else
			can = false;
		return can;
	}
	
	public boolean canDelete(){
		User user = UserPrefs.loadUser();
		// Only the assigner may delete; with no stored user or uid the answer is false.
		return assigner!=null&&user!=null&&user.getUid()!=null&&user.getUid().equals(assigner.uid);
	}
	
}
