/*
 * Parses the "reminders" array of a server response into a list of JsonAlarm objects and passes
 * that list through parcels.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAlarms extends JsonBase {
    /**
     * Starts empty, and setJsonBody appends to it. getAlarms hands out this same list, so changes
     * made by callers are seen here.
     */
    private List<JsonAlarm> alarms = new ArrayList<JsonAlarm>();
    public JsonAlarms() {
        super();
    }

    public static final Parcelable.Creator<JsonAlarms> CREATOR =
            new Parcelable.Creator<JsonAlarms>() {
                public JsonAlarms createFromParcel(Parcel in) {
                    return new JsonAlarms(in);
                }

                public JsonAlarms[] newArray(int size) {
                    return new JsonAlarms[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(this.alarms);
    };

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // Replaces the list with a new one read in the order writeList wrote it, using the
        // JsonAlarm class loader for the elements.
        this.alarms = in.readArrayList(JsonAlarm.class.getClassLoader());
    }

    JsonAlarms(Parcel in) {
        readParcel(in);
    }

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("reminders")) {
            JSONArray priceArray = jsonObject.getJSONArray("reminders");
            // Each entry goes through JsonAlarm.setJson, which leaves fields at zero when no user
            // is logged in. Such entries report isNull() as true but are still added.
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject obj = priceArray.getJSONObject(i);
                JsonAlarm mAlarm = new JsonAlarm();
                mAlarm.setJson(obj);
                alarms.add(mAlarm);
            }
        }

    }
    public List<JsonAlarm> getAlarms(){
        return alarms;
    }

}
