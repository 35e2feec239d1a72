/*
 * Holds the full detail of one task, built by setJsonBody from a JSON object whose id, name,
 * status, owner and createdBy are required, with optional members, files and comments lists parsed
 * into JsonUser, JsonFile and JsonComment objects. The status also sets type using JsonTask's
 * constants, and type then gates canChangeOwner. writeToParcel and readParcel carry every field in
 * one order after the JsonBase fields. The can methods compare the uid of the user from
 * UserPrefs.loadUser() with owner, createdBy and members to decide what that user may do.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTaskDetail extends JsonBase {

	/**
	 * Stays -1 until setJsonBody or readParcel assigns it.
	 */
	private long id = -1;
	public String name;
	private int status;
	public String description;
	private boolean isMine;
	private int priority;
	public JsonUser owner;
	private JsonUser createdBy;
	public String source;
	public long sourceId = -1;
	public String sourceName;
	private long date;
	private ArrayList<JsonUser> members = new ArrayList<JsonUser>();
	private ArrayList<JsonFile> files = new ArrayList<JsonFile>();
	private ArrayList<JsonComment> comments = new ArrayList<JsonComment>();
	/**
	 * The -1 default holds only until setJsonBody, which stores optLong's 0 when
	 * "actualFinishDate" is absent.
	 */
	private long actualFinishDate = -1;
	/**
	 * Stays -1 when the JSON has no "reminder" key; exposed through getAhead_time and
	 * setAhead_time.
	 */
	private int reminder = -1;
	public String rejectReason;
	public long createAt;
	public int commentCount;
	public int type;
	
	public static final Parcelable.Creator<JsonTaskDetail> CREATOR = new Parcelable.Creator<JsonTaskDetail>() {
		@Override
		public JsonTaskDetail createFromParcel(Parcel source) {
			return new JsonTaskDetail(source);
		}

		@Override
		public JsonTaskDetail[] newArray(int size) {
			return new JsonTaskDetail[size];
		}
	};

	public JsonTaskDetail() {
		super();
	}

	JsonTaskDetail(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {
		super.describeContents();
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(status);
		dest.writeString(description);
		dest.writeInt(isMine ? 1 : 0);
		dest.writeInt(priority);
		dest.writeParcelable(owner, flags);
		dest.writeParcelable(createdBy, flags);
		dest.writeString(source);
		dest.writeLong(sourceId);
		dest.writeString(sourceName);
		dest.writeLong(date);
		dest.writeList(members);
		dest.writeList(files);
		dest.writeList(comments);
		dest.writeLong(actualFinishDate);
		dest.writeInt(reminder);
		dest.writeInt(type);
		dest.writeInt(commentCount);
		dest.writeString(rejectReason);
		dest.writeLong(createAt);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Read in the exact order writeToParcel writes; the three lists are replaced by the
		// ArrayLists that readArrayList returns.
		this.id = in.readLong();
		this.name = in.readString();
		this.status = in.readInt();
		this.description = in.readString();
		this.isMine = in.readInt() == 1;
		this.priority = in.readInt();
		this.owner = (JsonUser) in.readParcelable(JsonUser.class
				.getClassLoader());
		this.createdBy = (JsonUser) in.readParcelable(JsonUser.class
				.getClassLoader());
		this.source = in.readString();
		this.sourceId = in.readLong();
		this.sourceName = in.readString();
		this.date = in.readLong();
		this.members = in.readArrayList(JsonUser.class.getClassLoader());
		this.files = in.readArrayList(JsonFile.class.getClassLoader());
		this.comments = in.readArrayList(JsonComment.class.getClassLoader());
		this.actualFinishDate = in.readLong();
		this.reminder = in.readInt();
		this.type = in.readInt();
		this.commentCount = in.readInt();
		this.rejectReason = in.readString();
		this.createAt = in.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// getLong, getString, getInt and getJSONObject throw JSONException when id, name, status,
		// owner or createdBy is missing, and fields assigned before the throw keep their new
		// values.
		id = json.getLong("id");
		if(json.has("reminder"))
			reminder = json.optInt("reminder");
		name = json.getString("name");
		// The short cast wraps values outside its range, e.g. 65536 becomes 0.
		status = (short) json.getInt("status");
		// STATE_FOUR maps to TYPE_REJECTED and STATE_THREE to TYPE_UNACCEPTED; any other status
		// leaves type unchanged, 0 on a new object.
		if(status==EntityHelper.STATE_FOUR){
			type = JsonTask.TYPE_REJECTED;
		}else if(status==EntityHelper.STATE_THREE){
			type = JsonTask.TYPE_UNACCEPTED;
		}
		description = json.optString("description");
		isMine = json.optBoolean("isMine",false);
		// A present but empty "priority" string is skipped, leaving priority 0 on a new object.
		if (json.has("priority")
				&& !TextUtils.isEmpty(json.getString("priority")))
			priority = (short) json.getInt("priority");
		owner = new JsonUser();
		owner.setJson(json.getJSONObject("owner"));
		createdBy = new JsonUser();
		createdBy.setJson(json.getJSONObject("createdBy"));
		source = json.optString("source");
		// sourceId and sourceName are read only when "source" exists and "sourceObject" is an
		// object, and then both inner keys are required.
		if (json.has("source")) {
			JSONObject sourceObject = json.optJSONObject("sourceObject");
			if(sourceObject!=null){
				sourceId = sourceObject.getLong("sourceId");
				sourceName = sourceObject.getString("sourceName");
			}
		}

		date = json.optLong("date");

		JSONArray array = json.optJSONArray("members");
		if(array!=null){
			for (int i = 0; i < array.length(); i++) {
				// Every element of members, files and comments must be an object or getJSONObject
				// throws; parsed items are appended to the current lists.
				JSONObject object = array.getJSONObject(i);
				JsonUser user = new JsonUser();
				user.setJson(object);
				members.add(user);
			}
		}

		array = json.optJSONArray("files");
		if(array!=null){
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				JsonFile file = new JsonFile();
				file.setJson(object);
				files.add(file);
			}
		}
		
		array = json.optJSONArray("comments");
		if(array!=null){
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				JsonComment comment = new JsonComment();
				comment.setJson(object);
				comments.add(comment);
			}
		}
		
		actualFinishDate = json.optLong("actualFinishDate");
		if(json.has("commentCount")&&!TextUtils.isEmpty(json.getString("commentCount")))
			commentCount = Integer.valueOf(json.getString("commentCount"));
		rejectReason = json.optString("rejectReason");
		// The JSON key is "createdAt" while the field is createAt.
		createAt = json.optLong("createdAt");
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isMine() {
		return isMine;
	}

	public int getPriority() {
		return priority;
	}

	public JsonUser getOwner() {
		return owner;
	}

	public JsonUser getCreatedBy() {
		return createdBy;
	}

	public String getSource() {
		return source;
	}

	public Long getSourceId() {
		return sourceId;
	}

	public String getSourceName() {
		return sourceName;
	}
	
	public long getDate() {
		return date;
	}

	public int getAhead_time() {
		return reminder;
	}

	public void setAhead_time(int ahead_time) {
		this.reminder = ahead_time;
	}

	public ArrayList<JsonUser> getMembers() {
		return members;
	}

	public void setMembers(ArrayList<JsonUser> members) {
		this.members = members;
	}

	public List<JsonFile> getFiles() {
		return files;
	}

	public List<JsonComment> getComments() {
		return comments;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public void setDate(long date) {
		this.date = date;
	}
	
	public long getActualFinishDate() {
		return actualFinishDate;
	}

	public void setActualFinishDate(long actualFinishDate) {
		this.actualFinishDate = actualFinishDate;
	}
	
	public boolean canModify(){
		User user = UserPrefs.loadUser();
		// Owner or creator may modify, except while canAccept holds, so the owner of a STATE_THREE
		// task cannot modify it.
		return owner!=null&&(user.getUid().equals(owner.uid)||user.getUid().equals(createdBy.uid))&&!canAccept();
	}
	
	public boolean canAccept(){
		// True only for the owner and only while status equals STATE_THREE.
		return getStatus()==EntityHelper.STATE_THREE && UserPrefs.loadUser().getUid().equals(owner.uid);  
	}
	
	public boolean canQuit(){
		boolean can = false;
		for(JsonUser user : members){
			// Compares the uid with each member's numeric id as text, e.g. id 42 matches uid "42";
			// any match makes the result true.
			can = UserPrefs.loadUser().getUid().equals(""+user.id) ? true : can;
		}
		return can;
	}
	
	public boolean canModifyAlarm(){
		boolean can = true;
		User user = UserPrefs.loadUser();
		ArrayList<JsonUser> members = getMembers();
		boolean isMember = false;
		if(members!=null&&!members.isEmpty()){
			for(JsonUser member:members){
				if(user.getUid().equals(member.uid)){
					isMember = true;
					break;
				}
			}
		}
		// Denied when there is no owner, when the user is neither owner, creator nor member, or
		// when canAccept holds.
		if(owner==null||!user.getUid().equals(owner.uid)&&!user.getUid().equals(createdBy.uid)&&!isMember||canAccept()){
			can = false;
		}
		return can;
	}
	
	public boolean canDelete(){
		User user = UserPrefs.loadUser();
		// Only the creator may delete.
		return createdBy!=null&&user.getUid().equals(createdBy.uid);
	}
	
	public boolean canChangeOwner(){
		User user = UserPrefs.loadUser();
		// Only the creator may reassign, and not while type is TYPE_UNACCEPTED, which setJsonBody
		// sets for STATE_THREE.
		return createdBy!=null&&user.getUid().equals(createdBy.uid)&&type!=JsonTask.TYPE_UNACCEPTED;
	}
	
}
