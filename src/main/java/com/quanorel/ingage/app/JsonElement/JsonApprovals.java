/*
 * Parses a page of approvals from JSON into JsonApproval objects plus three statistics counts, and
 * exposes the approvals to JsonEntities through getList. Parcel data follows the superclass data,
 * with the list first and the counts after it, in the same order for reading and writing.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonApprovals extends JsonEntities {

    public ArrayList<JsonApproval> approvals = new ArrayList<JsonApproval>();
    public int waitMeCount;
    public int waitOtherCount;
    public int rejectCount;


    public JsonApprovals() {
    }

    public JsonApprovals(Parcel source) {
        readParcel(source);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // Appends into the list created by the field initializer, which already exists when the
        // Parcel constructor runs.
        source.readList(approvals, JsonApproval.class.getClassLoader());
        waitMeCount = source.readInt();
        waitOtherCount = source.readInt();
        rejectCount = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(approvals);
        dest.writeInt(waitMeCount);
        dest.writeInt(waitOtherCount);
        dest.writeInt(rejectCount);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // Entries are appended, so an instance parsed twice holds both sets. A non-object element
        // makes getJSONObject throw.
        if (json.has("approvals")) {
            JSONArray approvalsJson = json.getJSONArray("approvals");
            for (int i = 0; i < approvalsJson.length(); i++) {
                JSONObject approvalJson = approvalsJson.getJSONObject(i);
                JsonApproval tempApproval = new JsonApproval();
                tempApproval.setJson(approvalJson);
                approvals.add(tempApproval);
            }
        }
        // The counts stay unchanged without "statistics", and a count missing inside it becomes 0.
        JSONObject statistics = json.optJSONObject("statistics");
        if (statistics != null) {
            waitMeCount = statistics.optInt("waitMeCount");
            rejectCount = statistics.optInt("rejectCount");
            waitOtherCount = statistics.optInt("waitOtherCount");
        }
    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Returns a new list on each call, so changes to it do not touch approvals.
        ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
        list.addAll(approvals);
        return list;
    }

}
