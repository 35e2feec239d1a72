/*
 * Holds the summary that accompanies approval lists: whether the user has subordinates, the flow
 * categories, and three pending counts. setJsonBody parses these from JSON. readParcel and
 * writeToParcel copy them after the JsonBase data in one matching order, and the Parcel
 * constructor used by CREATOR delegates to readParcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonApprovalInfo extends JsonBase {
    public static final Parcelable.Creator<JsonApprovalInfo> CREATOR = new Parcelable.Creator<JsonApprovalInfo>() {

        @Override
        public JsonApprovalInfo createFromParcel(Parcel source) {
            return new JsonApprovalInfo(source);
        }

        @Override
        public JsonApprovalInfo[] newArray(int size) {
            return new JsonApprovalInfo[size];
        }

    };
    public boolean hasSubUser;//下属
    public int waitMeCount;
    public int waitOtherCount;
    public int rejectCount;
    public ArrayList<JsonFlowCategory> flowCategories = new ArrayList<JsonFlowCategory>();//分类列表

    public JsonApprovalInfo() {

    }

    public JsonApprovalInfo(Parcel source) {
        readParcel(source);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        hasSubUser = source.readInt() == 1;
        // readList appends into the existing list. Field initializers run before the constructor
        // body, so the list is already allocated when the Parcel constructor calls this method.
        source.readList(flowCategories, JsonFlowCategory.class.getClassLoader());

        waitMeCount = source.readInt();
        waitOtherCount = source.readInt();
        rejectCount = source.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order hasSubUser, categories, then the three counts must match readParcel.
        dest.writeInt(hasSubUser ? 1 : 0);
        dest.writeList(flowCategories);

        dest.writeInt(waitMeCount);
        dest.writeInt(waitOtherCount);
        dest.writeInt(rejectCount);


    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // "hasSubUser" is required: getBoolean throws JSONException if it is missing or not
        // boolean-like, which ends the parse before the categories are read.
        hasSubUser = json.getBoolean("hasSubUser");
        if (json.has("flowCategories")) {
            JSONArray flowCategoryJsons = json.getJSONArray("flowCategories");
            for (int i = 0; i < flowCategoryJsons.length(); i++) {
                JSONObject flowCategoryJson = flowCategoryJsons.getJSONObject(i);
                JsonFlowCategory flowCategory = new JsonFlowCategory();
                flowCategory.setJson(flowCategoryJson);
                flowCategories.add(flowCategory);
            }
        }


        // The counts change only when a "statistics" object is present, and each count missing
        // inside it becomes 0.
        JSONObject statistics = json.optJSONObject("statistics");
        if (statistics != null) {
            waitMeCount = statistics.optInt("waitMeCount");
            rejectCount = statistics.optInt("rejectCount");
            waitOtherCount = statistics.optInt("waitOtherCount");
        }

    }

}
