/*
 * Wraps a single work report and a list of business types read from a JSON response body, and
 * passes both through a parcel after the base class's data. setJsonBody builds the report through
 * JsonWorkReport.setJson only when a report key exists, so report stays null otherwise. Business
 * types are appended in array order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWorkReportOne extends JsonBase {
    public JsonWorkReport report;
    public ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<JsonBusinessTypes>();

    public JsonWorkReportOne() {

    }

    public JsonWorkReportOne(Parcel in) {
        readParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested report is written by its own writeToParcel, so its field order is whatever
        // JsonWorkReport defines; a null report is written and read back as null.
        dest.writeParcelable(report, flags);
        dest.writeList(businessTypes);
    }

    public void readParcel(Parcel in) {
        super.readParcel(in);
            report = in.readParcelable(JsonWorkReport.class.getClassLoader());
            // readArrayList returns a new list that replaces the field instead of filling the
            // existing one.
            businessTypes = in.readArrayList(JsonBusinessTypes.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonWorkReportOne> CREATOR = new Parcelable.Creator<JsonWorkReportOne>() {
        public JsonWorkReportOne createFromParcel(Parcel source) {
            return new JsonWorkReportOne(source);
        }

        public JsonWorkReportOne[] newArray(int size) {
            return new JsonWorkReportOne[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("report")) {
            report = new JsonWorkReport();
            report.setJson(json.getJSONObject("report"));
        }
        if (json.has("businessTypes")) {
            JSONArray businessTypesJson = json.getJSONArray("businessTypes");
            for (int i = 0; i < businessTypesJson.length(); i++) {
                JsonBusinessTypes types = new JsonBusinessTypes();
                types.setJson(businessTypesJson.getJSONObject(i));
                businessTypes.add(types);
            }

        }
    }

}
