/*
 * Holds one announcement parsed from server JSON, including an optional nested group and read
 * counters, and carries it through parcels. setJson runs the superclass parse first and then sets
 * id and title itself, so those come from "id" and "title" here. writeToParcel and readParcel
 * share a fixed field order that must be kept in step.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告的实体类
 */

public class JsonAnnouncement extends JsonElementTitle {

    public String content;
    public boolean isRead;
    public long createdAt;
    /**
     * Stays null unless the JSON has a "group" object; the parcel carries the null as well.
     */
    public JsonGroup group;
    public int stick;
    public String createBy;
    public int readCount;
    public String typeName;//公告类型
    public int hasReadCount = 0;//已读人数
    public int shouldReadCount = 0;//应读人数

    public JsonAnnouncement() {
        super();
    }

    public static final Parcelable.Creator<JsonAnnouncement> CREATOR = new Parcelable.Creator<JsonAnnouncement>() {

        @Override
        public JsonAnnouncement createFromParcel(Parcel source) {
            return new JsonAnnouncement(source);

        }

        @Override
        public JsonAnnouncement[] newArray(int size) {
            return new JsonAnnouncement[size];
        }
    };

    public JsonAnnouncement(Parcel in) {
        readParcel(in);
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException {
        super.setJson(jsonObject);
        // "id", "title", "content", "isRead" and "created" are required and throw JSONException
        // when missing or of the wrong type. The fields read with opt methods fall back to 0 or an
        // empty string.
        this.id = jsonObject.getLong("id");
        this.title = jsonObject.getString("title");
        this.content = jsonObject.getString("content");
        this.isRead = jsonObject.getBoolean("isRead");
        this.createdAt = jsonObject.getLong("created");
        this.stick = jsonObject.optInt("stick");

        if (jsonObject.has("group")) {
            JSONObject groupObject = jsonObject.getJSONObject("group");
            group = new JsonGroup();
            group.setJson(groupObject);
        }
        this.createBy = jsonObject.optString("createdBy");
        this.readCount = jsonObject.optInt("readCount");
        this.typeName = jsonObject.optString("typeName");
        this.hasReadCount = jsonObject.optInt("hasReadCount");
        this.shouldReadCount = jsonObject.optInt("shouldReadCount");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // The boolean travels as 1 or 0, and readParcel treats only 1 as read.
        dest.writeInt(this.isRead ? 1 : 0);
        dest.writeLong(this.createdAt);
        dest.writeParcelable(this.group, flags);
        dest.writeInt(this.stick);
        // readCount is written before createBy, and readParcel reads them in that same order.
        dest.writeInt(this.readCount);
        dest.writeString(this.createBy);
        dest.writeString(this.typeName);
        dest.writeInt(this.hasReadCount);
        dest.writeInt(this.shouldReadCount);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.isRead = in.readInt() == 1;
        this.createdAt = in.readLong();
        this.group = (JsonGroup) in.readParcelable(JsonGroup.class.getClassLoader());
        this.stick = in.readInt();
        this.readCount = in.readInt();
        this.createBy = in.readString();
        this.typeName = in.readString();
        this.hasReadCount = in.readInt();
        this.shouldReadCount = in.readInt();
    }

}
