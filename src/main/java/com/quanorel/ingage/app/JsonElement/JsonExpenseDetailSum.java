/*
 * Holds per-record counts of related items (files, opportunities, contacts, tasks, feeds,
 * approvals, tree nodes, orders). Each count is kept exactly as the JSON string value. setJson
 * fills only the keys that are present. The parcel format is the base fields followed by the eight
 * strings in declaration order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseDetailSum extends JsonElementTitle {

    /**
     * All counts are kept as strings, so a caller must parse them before doing arithmetic.
     */
    public String file;//	业务附件数量
    public String opportunity;//	相关商机数量
    public String contact;
    public String task;//	相关任务数量
    public String feed;//	记录数量
    public String approval;//	相关审批流数量
    public String parentChildTree;//	父子树数量
    public String orderSum;


    public JsonExpenseDetailSum() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes must match readParcel field for field; swapping two would load
     * each value into the other's field without any error.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(file);
        parcel.writeString(opportunity);
        parcel.writeString(contact);
        parcel.writeString(task);
        parcel.writeString(feed);
        parcel.writeString(approval);
        parcel.writeString(parentChildTree);
        parcel.writeString(orderSum);
    }

    public void readParcel(Parcel parcel) {
        super.readParcel(parcel);
        file = parcel.readString();
        opportunity = parcel.readString();
        contact = parcel.readString();
        task = parcel.readString();
        feed = parcel.readString();
        approval = parcel.readString();
        parentChildTree = parcel.readString();
        orderSum = parcel.readString();
    }

    /**
     * This does not call super.setJson, so the inherited title fields are filled only by
     * parcelling. A key that is absent leaves the field as it was, which is null on a new
     * instance.
     */
    public void setJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("file")) {
            file = jsonObject.getString("file");
        }
        if (jsonObject.has("opportunity")) {
            opportunity = jsonObject.getString("opportunity");
        }
        if (jsonObject.has("contact")) {
            contact = jsonObject.getString("contact");
        }
        if (jsonObject.has("task")) {
            task = jsonObject.getString("task");
        }
        if (jsonObject.has("feed")) {
            feed = jsonObject.getString("feed");
        }
        if (jsonObject.has("approval")) {
            approval = jsonObject.getString("approval");
        }
        if (jsonObject.has("parentChildTree")) {
            parentChildTree = jsonObject.getString("parentChildTree");
        }
        if (jsonObject.has("orderSum")) {
            orderSum = jsonObject.getString("orderSum");
        }

    }

    /**
     * Package-private; other code rebuilds instances from a parcel through CREATOR.
     */
    JsonExpenseDetailSum(Parcel parcel) {
        readParcel(parcel);
    }

    public static final Parcelable.Creator<JsonExpenseDetailSum> CREATOR = new Parcelable.Creator<JsonExpenseDetailSum>() {

        public JsonExpenseDetailSum createFromParcel(Parcel parcel) {
            return new JsonExpenseDetailSum(parcel);
        }

        public JsonExpenseDetailSum[] newArray(int i) {
            return new JsonExpenseDetailSum[i];
        }
    };

}
