/*
 * Holds the detail of one schedule or visit plan parsed from JSON: the schedule itself, its
 * attachments, a user table, the users sorted by invitation state, a comment count and a source
 * entity. It can also be passed through an Android Parcel. setJsonBody fills the user table first.
 * It then resolves the schedule owner and the three member lists against that table, so the table
 * must be filled before those steps. writeToParcel and readParcel handle the fields in the same
 * order, each after the base class's fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonScheduleDetail extends JsonBase {

    public JsonSchedule jsonSchedule; // 具体的日程(拜访计划)

    public ArrayList<JsonFile> files = new ArrayList<JsonFile>(); // 附件
    // 参与了该日程的人员
    public ArrayList<JsonUser> members = new ArrayList<JsonUser>(); // 已接受邀请参与日程的人
    public ArrayList<JsonUser> unAccepted = new ArrayList<JsonUser>(); // 被邀请但未处理邀请的人
    public ArrayList<JsonUser> rejectMembers = new ArrayList<JsonUser>(); // 被邀请,拒绝了邀请的人

    public long commentCount;
    /**
     * Maps user id strings, the keys of the JSON "users" object, to parsed users; the schedule and
     * the member lists share these user objects.
     */
    public HashMap<String, JsonUser> userHashMap = new HashMap<String, JsonUser>();

    public long sourceId;
    public String sourceName; // 来源实体名称 sourceEntity

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching the super.readParcel call at the start of readParcel.
        super.writeToParcel(dest, flags);
        // The order of these writes must match the reads in readParcel exactly; a field added here
        // must be read back at the same position.
        dest.writeParcelable(jsonSchedule, flags);
        dest.writeList(files);
        dest.writeList(members);
        dest.writeList(unAccepted);
        dest.writeList(rejectMembers);
        dest.writeLong(commentCount);
        dest.writeMap(userHashMap);
        dest.writeLong(sourceId);
        dest.writeString(sourceName);
    }

    @Override
    public void readParcel(Parcel p) {
        super.readParcel(p);
        jsonSchedule = p.readParcelable(JsonSchedule.class.getClassLoader());
        files = p.readArrayList(JsonFile.class.getClassLoader());
        members = p.readArrayList(JsonUser.class.getClassLoader());
        unAccepted = p.readArrayList(JsonUser.class.getClassLoader());
        rejectMembers = p.readArrayList(JsonUser.class.getClassLoader());
        commentCount = p.readLong();
        userHashMap = p.readHashMap(JsonUser.class.getClassLoader());
        sourceId = p.readLong();
        sourceName = p.readString();
    }

    public JsonScheduleDetail() {
    }

    /**
     * Used only by CREATOR to rebuild an instance from a Parcel.
     */
    JsonScheduleDetail(Parcel p) {
        readParcel(p);
    }

    public static final Parcelable.Creator<JsonScheduleDetail> CREATOR = new Parcelable.Creator<JsonScheduleDetail>() {
        @Override
        public JsonScheduleDetail createFromParcel(Parcel p) {
            return new JsonScheduleDetail(p);
        }

        @Override
        public JsonScheduleDetail[] newArray(int size) {
            return new JsonScheduleDetail[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject jo) throws JSONException {
        // Parsed attachments are appended to whatever the list already holds; a missing "files"
        // array leaves it unchanged.
        JSONArray list = jo.optJSONArray("files");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject fjo = list.getJSONObject(i);
                JsonFile jf = new JsonFile();
                jf.setJson(fjo);
                files.add(jf);
            }
        }

        commentCount = jo.optInt("commentCount");
        // Builds the user table before the schedule is parsed, because both the schedule and the
        // member lists look users up in it.
        JSONObject jos = jo.optJSONObject("users");
        String key;
        if (jos != null) {
            for (Iterator<String> iter = jos.keys(); iter.hasNext(); ) {
                key = iter.next();
                JSONObject joz = jos.getJSONObject(key);
                JsonUser ju = new JsonUser();
                ju.setJson(joz);
                userHashMap.put(key, ju);
            }
        }

        // A new schedule is always created, so it stays a default instance when the JSON has
        // neither key; "schedule" is checked before "plan".
        jsonSchedule = new JsonSchedule();
        if (jo.has("schedule")) {
            jsonSchedule.setJson(jo.getJSONObject("schedule"), userHashMap);
        } else if (jo.has("plan")) {
            jsonSchedule.setJson(jo.getJSONObject("plan"), userHashMap);
            jsonSchedule.isVisitPlan = true;
            // 拜访计划的owner按创建人从用户表中取
            if (!userHashMap.isEmpty()) {
                // createdBy is turned into a string key, so createdBy 42 looks up "42"; an id
                // missing from the table leaves owner null.
                jsonSchedule.owner = userHashMap.get("" + jsonSchedule.createdBy);
            }
        }

        // Each id is looked up in the user table; ids with no entry are dropped, and the array
        // order is kept.
        list = jo.optJSONArray("waitingMember");
        if (list != null) {
            JsonUser ju;
            for (int i = 0; i < list.length(); i++) {
                String id = list.optString(i);
                if (!userHashMap.isEmpty()) {
                    ju = userHashMap.get(id);
                    if (ju != null)
                        unAccepted.add(ju);
                }
            }
        }
        list = jo.optJSONArray("acceptMember");
        if (list != null) {
            JsonUser ju;
            for (int i = 0; i < list.length(); i++) {
                String id = list.optString(i);
                if (!userHashMap.isEmpty()) {
                    ju = userHashMap.get(id);
                    if (ju != null)
                        members.add(ju);
                }
            }
        }
        list = jo.optJSONArray("rejectMember");
        if (list != null) {
            JsonUser ju;
            for (int i = 0; i < list.length(); i++) {
                String id = list.optString(i);
                if (!userHashMap.isEmpty()) {
                    ju = userHashMap.get(id);
                    if (ju != null)
                        rejectMembers.add(ju);
                }
            }
        }
        // Without "sourceEntity", sourceId and sourceName keep their previous values; a present
        // object missing "name" yields an empty string from optString.
        JSONObject sourceEntity = jo.optJSONObject("sourceEntity");
        if (sourceEntity != null) {
            sourceId = sourceEntity.optLong("id");
            sourceName = sourceEntity.optString("name");
        }
    }

    /**
     * Reads the reminder value of the parsed schedule; jsonSchedule must already be set, which
     * setJsonBody or readParcel does.
     */
    public long getAhead_time() {
        return jsonSchedule.reminder;
    }
}
