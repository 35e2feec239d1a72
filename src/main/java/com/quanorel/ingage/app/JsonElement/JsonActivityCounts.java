/*
 * Parses activity statistics over a number of days: one JsonActivityCount per "statisticsInfo"
 * entry into counts, and one per "activityRecordTypes" entry into types. The same element class
 * serves both lists, so type entries with no "counts" array end up with count 0. Both lists and
 * days are parcelled after the JsonBase data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonActivityCounts extends JsonBase {
    public int days;
    /**
     * setJsonBody appends to this list and does not clear it.
     */
    public ArrayList<JsonActivityCount> counts = new ArrayList<JsonActivityCount>();
    public ArrayList<JsonActivityCount> types = new ArrayList<JsonActivityCount>();

    public JsonActivityCounts() {
    }

    /**
     * Package-private constructor used by CREATOR.
     */
    JsonActivityCounts(Parcel source) {
        readParcel(source);
    }

    public static final Parcelable.Creator<JsonActivityCounts> CREATOR = new Creator<JsonActivityCounts>() {
        @Override
        public JsonActivityCounts createFromParcel(Parcel source) {
            return new JsonActivityCounts(source);
        }

        @Override
        public JsonActivityCounts[] newArray(int size) {
            return new JsonActivityCounts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        days = json.optInt("days");
        // "statisticsInfo" and "activityRecordTypes" may be missing. optJSONArray returns
        // null when a key is missing, and the matching list then stays empty.
        JSONArray array = json.optJSONArray("statisticsInfo");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Each element goes through JsonActivityCount.setJson, which reads "id", "name" and
            // "counts".
            JSONObject object = array.optJSONObject(i);
            JsonActivityCount count = new JsonActivityCount();
            count.setJson(object);
            counts.add(count);
        }
        JSONArray arrayy = json.optJSONArray("activityRecordTypes");
        for (int i = 0; arrayy != null && i < arrayy.length(); i++) {
            JSONObject object = arrayy.optJSONObject(i);
            JsonActivityCount count = new JsonActivityCount();
            count.setJson(object);
            types.add(count);
        }
        DebugLog.logError("types", "types");
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(days);
        // counts is written before types, and readParcel reads them back in that order.
        dest.writeList(counts);
        dest.writeList(types);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        days = source.readInt();
        // readArrayList returns new lists that replace the ones created by the field initializers,
        // instead of filling them.
        counts=source.readArrayList(JsonActivityCount.class.getClassLoader());
        types=source.readArrayList(JsonActivityCount.class.getClassLoader());
    }
}
