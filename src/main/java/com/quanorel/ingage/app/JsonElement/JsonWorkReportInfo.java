/*
 * Holds a copyUsers list, a subordinate flag, a recipient and a list of business types read from a
 * JSON response body, and parcels them after the base class's data. setJsonBody parses each user
 * and each business type through its own setJson and appends it. writeToParcel and readParcel keep
 * the same field order, with the boolean stored as an int.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWorkReportInfo extends JsonBase {
    public ArrayList<JsonUser> copyUsers = new ArrayList<JsonUser>();
    public boolean hasSubUser;//是否有下属({true:有,false:没有}
    public JsonUser recipient;
    public ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<JsonBusinessTypes>();

    public JsonWorkReportInfo() {
    }

    public JsonWorkReportInfo(Parcel in) {
        readParcel(in);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(copyUsers);
        // Booleans go into the parcel as 1 or 0; readParcel treats any value other than 1 as
        // false.
        dest.writeInt(hasSubUser == true ? 1 : 0);
        dest.writeParcelable(recipient, flags);
        dest.writeList(businessTypes);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // readList appends into the existing lists, which are empty on a freshly constructed
        // instance.
        in.readList(copyUsers, JsonUser.class.getClassLoader());
        hasSubUser = in.readInt() == 1 ? true : false;
        recipient = in.readParcelable(JsonUser.class.getClassLoader());
        in.readList(businessTypes, JsonBusinessTypes.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonWorkReportInfo> CREATOR = new Parcelable.Creator<JsonWorkReportInfo>() {
        public JsonWorkReportInfo createFromParcel(Parcel source) {
            return new JsonWorkReportInfo(source);
        }

        public JsonWorkReportInfo[] newArray(int size) {
            return new JsonWorkReportInfo[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("copyUsers")) {
            JSONArray copyUsersJson = json.getJSONArray("copyUsers");
            for (int i = 0; i < copyUsersJson.length(); i++) {
                JsonUser user = new JsonUser();
                user.setJson(copyUsersJson.getJSONObject(i));
                copyUsers.add(user);
            }
        }
        // hasSubUser is required: getBoolean throws JSONException when the key is missing, which
        // stops the remaining parsing, whereas the other keys are optional.
        hasSubUser = json.getBoolean("hasSubUser");

        if (json.has("recipient")) {
            recipient = new JsonUser();
            recipient.setJson(json.getJSONObject("recipient"));
        }
        if (json.has("businessTypes")) {
            JSONArray businessTypesJson = json.getJSONArray("businessTypes");
            for (int j = 0; j < businessTypesJson.length(); j++) {
                JsonBusinessTypes types = new JsonBusinessTypes();
                types.setJson(businessTypesJson.getJSONObject(j));
                businessTypes.add(types);
            }
        }

    }

}
