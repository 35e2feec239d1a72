/*
 * Holds one answer, with its author, text and date, parsed from JSON and carried through parcels.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer实体类
 */

public class JsonAnswer extends JsonElementTitle {
    public long aid;
    public String user;
    public String content;
    public long date;

    public JsonAnswer() {
        super();
    }

    /**
     * Restores state through readParcel, so the superclass data must come first in the parcel.
     */
    public JsonAnswer(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonAnswer> CREATOR = new Parcelable.Creator<JsonAnswer>() {
        @Override
        public JsonAnswer createFromParcel(Parcel in) {
            return new JsonAnswer(in);
        }

        @Override
        public JsonAnswer[] newArray(int size) {
            return new JsonAnswer[size];
        }

    };

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // Reads the four fields after the superclass data, in the order writeToParcel writes them.
        this.aid = in.readLong();
        this.user = in.readString();
        this.content = in.readString();
        this.date = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.aid);
        out.writeString(this.user);
        out.writeString(this.content);
        out.writeLong(this.date);
    }

    @Override
    public void setJson(JSONObject jo) throws JSONException {

        // Does not call the superclass parse. "aid" is also copied into the inherited id, and all
        // four keys are required, so any missing one throws JSONException.
        this.aid = jo.getLong("aid");
        this.id = aid;
        this.user = jo.getString("user");
        this.content = jo.getString("content");
        this.date = jo.getLong("date");
    }
}
