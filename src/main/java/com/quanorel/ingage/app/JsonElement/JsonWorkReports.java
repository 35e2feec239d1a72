/*
 * Parses a page of work reports from a JSON response body together with a hasMore flag, and
 * exposes the reports as a generic title list through getList. Parcelling writes the base data,
 * then the reports, then the flag as 1 or 0, and readParcel reads them back in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWorkReports extends JsonEntities {
    public ArrayList<JsonWorkReport> reports = new ArrayList<JsonWorkReport>();
    public boolean hasMore;

    public JsonWorkReports() {
    }

    public JsonWorkReports(Parcel in) {
        readParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(reports);
        dest.writeInt(hasMore == true ? 1 : 0);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        in.readList(reports, JsonWorkReport.class.getClassLoader());
        hasMore = in.readInt() == 1 ? true : false;// 还有更多
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("reports")) {
            JSONArray reportsJson = json.getJSONArray("reports");
            for (int i = 0; i < reportsJson.length(); i++) {
                JsonWorkReport report = new JsonWorkReport();
                report.setJson(reportsJson.getJSONObject(i));
                reports.add(report);
            }
        }
        // optBoolean gives false when hasMore is absent, so a response without it is treated as
        // having no more.
        hasMore = json.optBoolean("hasMore");
    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
        list.addAll(reports);
        return list;
    }

}
