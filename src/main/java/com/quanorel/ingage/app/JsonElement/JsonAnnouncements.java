/*
 * Parses one page of announcements from a server response, along with a list of announcement types
 * and a hasMore flag, and carries all three through parcels.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告列表的实体类
 */

public class JsonAnnouncements extends JsonBase {
    public ArrayList<JsonAnnouncement> announcements = new ArrayList<>();
    public ArrayList<JsonIdName> types = new ArrayList<>();
    public boolean hasMore;

    public JsonAnnouncements() {
        super();
    }

    public static final Parcelable.Creator<JsonAnnouncements> CREATOR = new Parcelable.Creator<JsonAnnouncements>() {
        public JsonAnnouncements createFromParcel(Parcel in) {
            return new JsonAnnouncements(in);
        }

        public JsonAnnouncements[] newArray(int size) {
            return new JsonAnnouncements[size];
        }
    };

    public JsonAnnouncements(Parcel in) {
        readParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(this.announcements);
        out.writeInt(this.hasMore ? 1 : 0);
        out.writeList(this.types);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // readList adds to the lists already created by the field initialisers. The order must
        // match writeToParcel: announcements, then hasMore, then types.
        in.readList(this.announcements, JsonAnnouncement.class.getClassLoader());
        this.hasMore = in.readInt() == 1;
        in.readList(this.types, JsonIdName.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // Each array is optional, and its entries are appended to the existing lists. Every
        // element must be a JSON object, or getJSONObject throws.
        if (jsonObject.has("announcements")) {
            JSONArray priceArray = jsonObject.getJSONArray("announcements");
            JSONObject obj = null;
            for (int i = 0; i < priceArray.length(); i++) {
                obj = priceArray.getJSONObject(i);
                JsonAnnouncement groupData = new JsonAnnouncement();
                groupData.setJson(obj);
                announcements.add(groupData);
            }
        }
        if (jsonObject.has("announcementTypes")) {
            JSONArray priceArray = jsonObject.getJSONArray("announcementTypes");
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject obj = priceArray.getJSONObject(i);
                JsonIdName st = new JsonIdName();
                st.setJson(obj);
                types.add(st);
            }
        }
        // Read last and required, so a missing "hasMore" throws JSONException after both lists
        // have already been filled.
        this.hasMore = jsonObject.getBoolean("hasMore");
    }
}
