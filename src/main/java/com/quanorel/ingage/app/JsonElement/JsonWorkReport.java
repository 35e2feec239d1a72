/*
 * Represents a work report, filled either from a server JSON object by setJson or from a locally
 * stored draft string by setDraft, and carried between components as a Parcelable. setJson
 * requires the id, type, date, plan, content, recipient and status, and reads the other parts only
 * when their keys are present. setDraft tolerates missing keys and builds the people from JSON
 * text nested inside the draft. readParcel and writeToParcel move every field after the base
 * class's data in one fixed order, which both methods must keep identical.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWorkReport extends JsonElementTitle {
    public int type;
    public long date;
    public String draftString;
    public String plan;
    public String content;
    public JsonUser user;
    public long recipient;
    public JsonUser approver;
    public long updateAt;
    public JsonUser createBy;
    public ArrayList<JsonUser> copyUsers = new ArrayList<JsonUser>();// 抄送给谁
    public int status;
    public String file_name;
    public String file_url;
    public long createAt;
    public long draftId;

    public JsonWorkReport() {
    }

    public JsonWorkReport(Parcel in) {
        readParcel(in);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value. copyUsers is appended to, so it is expected to be empty on entry.
     */
    public void readParcel(Parcel in) {
        super.readParcel(in);
        id = in.readLong();
        type = in.readInt();
        date = in.readLong();
        plan = in.readString();
        content = in.readString();
        recipient = in.readLong();
        status = in.readInt();
        user = in.readParcelable(JsonUser.class.getClassLoader());
        approver = in.readParcelable(JsonUser.class.getClassLoader());
        createBy = in.readParcelable(JsonUser.class.getClassLoader());
        in.readList(copyUsers, JsonUser.class.getClassLoader());
        file_name = in.readString();
        file_url = in.readString();
        createAt = in.readLong();
        draftId = in.readLong();
        updateAt = in.readLong();
        draftString = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeLong(date);
        dest.writeString(plan);
        dest.writeString(content);
        dest.writeLong(recipient);
        dest.writeInt(status);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(approver, flags);
        dest.writeParcelable(createBy, flags);
        dest.writeList(copyUsers);
        dest.writeString(file_name);
        dest.writeString(file_url);
        dest.writeLong(createAt);
        dest.writeLong(draftId);
        dest.writeLong(updateAt);
        dest.writeString(draftString);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        // These getters throw JSONException when a key is missing or has the wrong type, so a
        // report lacking any of these seven fields fails to parse.
        id = json.getLong("id");
        type = json.getInt("type");
        date = json.getLong("date");
        plan = json.getString("plan");
        content = json.getString("content");
        recipient = json.getLong("recipient");
        status = json.getInt("status");
        if (json.has("user")) {
            user = new JsonUser();
            user.setJson(json.getJSONObject("user"));
        }

        // approver is created even when its key is absent, so it is non-null after setJson, while
        // user and createBy are only assigned when their keys exist.
        approver = new JsonUser();
        if (json.has("approver")) {
            approver.setJson(json.optJSONObject("approver"));
        }
        if(json.has("updatedAt")){
            updateAt=json.optLong("updatedAt");
        }
        if (json.has("createdBy")) {
            createBy = new JsonUser();
            createBy.setJson(json.optJSONObject("createdBy"));
        }
        // Entries are appended to copyUsers, so calling setJson twice on one instance duplicates
        // them.
        if (json.has("copyUsers")) {
            JSONArray copyUsersJson = json.optJSONArray("copyUsers");
            for (int i = 0; i < copyUsersJson.length(); i++) {
                JsonUser user = new JsonUser();
                user.setJson(copyUsersJson.getJSONObject(i));
                copyUsers.add(user);
            }
        }
        if (json.has("fileName")) {
            file_name = json.getString("fileName");
        }
        // The file URL comes from the imageLUrl key.
        if (json.has("imageLUrl")) {
            file_url = json.getString("imageLUrl");
        }
        if (json.has("createdAt")) {
            createAt = json.optLong("createdAt");
        }

    }

    /**
     * Parses a draft JSON string and keeps the raw text in draftString. id is set to -1 and status
     * to 3. approver is built from the recipient value, which is itself JSON text, and createBy
     * comes from the user loaded by UserPrefs, converted to JSON text and parsed back. A
     * JSONException is only printed, so fields assigned before the failure keep their new values
     * and the rest keep their old ones.
     */
    public void setDraft(String string) {
        draftString=string;
        try {
            JSONObject json= NBSJSONObjectInstrumentation.init(string);
            id = -1;
            type = json.optInt("type");
            date = json.optLong("date");
            plan = json.optString("plan");
            content = json.optString("content");
            user = null;
            approver = new JsonUser();
            approver.setJson(NBSJSONObjectInstrumentation.init(json.optString("recipient")));
            createBy = new JsonUser();
            createBy.setJson(NBSJSONObjectInstrumentation.init(UserPrefs.loadUser().toJsonString()));
            status = 3;
            createAt=json.optLong("createdAt");
            // copyTo holds a JSON array as text whose elements are themselves JSON object strings,
            // so each element is parsed a second time; an empty or missing copyTo skips the loop.
            String  copyJsonStr = json.optString("copyTo");
            if(!TextUtils.isEmpty(copyJsonStr)) {
                JSONArray copyUsersJson = NBSJSONArrayInstrumentation.init(copyJsonStr);
                for (int i = 0; i < copyUsersJson.length(); i++) {
                    JsonUser user = new JsonUser();
                    user.setJson(NBSJSONObjectInstrumentation.init(copyUsersJson.getString(i)));
                    copyUsers.add(user);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<JsonWorkReport> CREATOR = new Parcelable.Creator<JsonWorkReport>() {
        public JsonWorkReport createFromParcel(Parcel source) {
            return new JsonWorkReport(source);
        }

        public JsonWorkReport[] newArray(int size) {
            return new JsonWorkReport[size];
        }
    };
}
