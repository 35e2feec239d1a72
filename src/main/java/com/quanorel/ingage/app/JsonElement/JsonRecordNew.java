/*
 * Extends the record with type, start time and task fields, and provides static lookups from a
 * category code to drawable ids. setJson runs the parent parsing first and then reads the added
 * keys. For Parcels, the parent's fields come first and the added fields follow. readParcel must
 * match this order exactly. The three image lookups share codes such as 13, 11 and 14 but differ
 * in which codes they handle, and any code they do not handle falls to a default image.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecordNew extends JsonRecord {

    public String typeName; //类型名称
    /**
     * Category code consumed by the static image lookups below, e.g. 13, 11 or 14.
     */
    public int typeCategroy;// 大类型枚举值
    public long startTime; //开始时间

    public String groupName;
    public String taskId;
    public String taskDescription;
    public ArrayList<JsonUser> members = new ArrayList<JsonUser>();
    /**
     * Stays 0 when the JSON has no "fileCount".
     */
    public int fileCount = 0;
    public long taskCreatedAt = 0L;
    public JsonUser taskCreatedBy;
    
    public JsonRecordNew(){
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parent fields are written first, so readParcel must call super.readParcel before reading
        // the added fields.
        super.writeToParcel(out, flags);
        out.writeString(typeName);
        out.writeInt(typeCategroy);
        out.writeLong(startTime);
        out.writeString(groupName);
        out.writeString(taskId);
        out.writeString(taskDescription);
        out.writeList(members);
        out.writeInt(fileCount);
        out.writeLong(taskCreatedAt);
        // A null taskCreatedBy is written as a null marker and comes back as null from readParcel.
        out.writeParcelable(taskCreatedBy, flags);
    }

    @Override
    public void readParcel(Parcel p) {
        super.readParcel(p);
        typeName = p.readString();
        typeCategroy = p.readInt();
        startTime = p.readLong();
        groupName = p.readString();
        taskId = p.readString();
        taskDescription = p.readString();
        // Replaces members with a freshly read list.
        members = p.readArrayList(JsonUser.class.getClassLoader());
        fileCount = p.readInt();
        taskCreatedAt = p.readLong();
        taskCreatedBy = (JsonUser)p.readParcelable(JsonUser.class.getClassLoader());
        
    }
    
    JsonRecordNew(Parcel parcel){
        super();
        readParcel(parcel);
    }
    

    @Override
    public String toString() {
        // Text form is only the start time in milliseconds, e.g. "1500000000000".
        return startTime + "";
    }

    @Override
    public void setJson(JSONObject obj) throws JSONException {
        super.setJson(obj);
        // optString sets typeName to an empty string when the key is absent, so it is never left
        // null here.
        typeName = obj.optString("typeName");
        if(obj.has("typeName")) {
        	typeName = obj.getString("typeName");
        }

        // The code arrives as a string and is parsed, e.g. "13" becomes 13; a non-numeric value
        // throws NumberFormatException, and an empty one keeps the previous value.
        if(obj.has("typeCategroy") && !TextUtils.isEmpty(obj.getString("typeCategroy"))) {
        	typeCategroy = Integer.valueOf(obj.getString("typeCategroy"));
        }
        
        // getLong throws JSONException when "startTime" is missing, after the parent fields have
        // already been filled.
        startTime = obj.getLong("startTime");
        if(obj.has("systemId") && !TextUtils.isEmpty(obj.getString("systemId"))) {
        	// "systemId" overrides the system value that super.setJson read from "system".
        	system = Integer.valueOf(obj.getString("systemId"));
        }
         
        groupName = obj.optString("groupName");
        taskId = obj.optString("taskId");
        taskDescription = obj.optString("taskDescription");
        // Members are appended, so a repeated setJson call duplicates them.
        if(obj.has("taskMembers")){
            JSONArray familyArray = obj.getJSONArray("taskMembers");
            for (int i = 0; i < familyArray.length(); i++) {
                JSONObject user = familyArray.getJSONObject(i);
                JsonUser member = new JsonUser();
                member.setJson(user);
                members.add(member);
            }
        }
        fileCount = obj.optInt("fileCount");
        if(obj.has("taskCreatedBy")){
            // getJSONObject throws if "taskCreatedBy" is present but not an object.
            JSONObject taskCreatedr = obj.getJSONObject("taskCreatedBy");
            taskCreatedBy = new JsonUser();
            taskCreatedBy.setJson(taskCreatedr);
        }
        taskCreatedAt = obj.optLong("taskCreatedAt");
    }

    /**
     * isDetail matters only for -10, which picks record_04 for detail views and feed_ico_task
     * otherwise; e.g. 13 gives record_01 and an unlisted code such as 12 gives record.
     */
    public static int getTypeImageId(int typeCategroy ,boolean isDetail){
        int imageResId;
        switch (typeCategroy) {
        case -10:
            imageResId =isDetail? R.drawable.record_04:R.drawable.feed_ico_task;
            break;
        case -11:
            imageResId = R.drawable.record_default;
            break;
        case 13://通话
            imageResId = R.drawable.record_01;
            break;
        case 11://签到
            imageResId = R.drawable.record_03;
            break;
        case 14://邮件
            imageResId = R.drawable.record_02;
            break;
        default:
            imageResId = R.drawable.record;
            break;
        }
        return imageResId;
        
    }
    
    /**
     * A null or empty typeName falls back to the app label for R.string.menu_other; any other
     * value is returned unchanged.
     */
    public static String getTypeString(Context mContext,String typeName){
        if(TextUtils.isEmpty(typeName)){
            return LabelUtils.getLabelFromApp(R.string.menu_other);
        }else{
            return typeName;
        }
    }
    

    /**
     * Handles -12 and 12 as well as the codes in getTypeImageId; unlisted codes map to
     * object_feed_self.
     */
    public static int getCategoryImage(int categroy) {
        int imageResId;
        switch (categroy) {
        case -10:
            imageResId = R.drawable.object_feed_task;
            break;
        case -11:
            imageResId = R.drawable.object_feed_default;
            break;
        case 13: // 通话
            imageResId = R.drawable.object_feed_call;
            break;
        case 11://签到
        	imageResId = R.drawable.object_feed_signin;
        	break;
        case 14:
            imageResId = R.drawable.object_feed_mail;
            break;
        case -12:
            imageResId = R.drawable.object_feed_message;
            break;
        case 12:
            imageResId = R.drawable.object_feed_memo;
            break;
        default:
            imageResId = R.drawable.object_feed_self;
            break;
        }
        return imageResId;
    }
    
    /**
     * Has no case for -10 or -12, so those codes get object_send_type_self like any unlisted code.
     */
    public static int getCategorySendImage(int categroy) {
        int imageResId;
        switch (categroy) {
        case -11:
            imageResId = R.drawable.object_send_type_default;
            break;
        case 13: // 通话
            imageResId = R.drawable.object_send_type_call;
            break;
        case 11:
        	imageResId = R.drawable.object_send_type_singin;
        	break;
        case 14:
            imageResId = R.drawable.object_send_type_mail;
            break;
        case 12:
            imageResId = R.drawable.object_send_type_memo;
            break;
        default:
            imageResId = R.drawable.object_send_type_self;
            break;
        }
        return imageResId;
    }
    
    

    /**
     * Android looks up this field by name; it hides the parent's CREATOR, so parcels typed as
     * JsonRecordNew rebuild this subclass.
     */
    public static final Parcelable.Creator<JsonRecordNew> CREATOR = new JsonRecordNewCreator();
}
