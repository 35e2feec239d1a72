/*
 * Holds the data for a partner detail page. setJsonBody reads the partner id, per-module record
 * counts, parent account, type name and follow flags, then passes the same object to the parent's
 * body parsing. The object moves between screens as a Parcelable, and readParcel must take values
 * in exactly the order and types that writeToParcel puts them after the parent's data. Counts are
 * kept as strings that default to "0".
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合作伙伴的详细信息
 */
public class JsonPartnerDetail extends JsonDetail {
    public static final Parcelable.Creator<JsonPartnerDetail> CREATOR = new PartnerDetailCreator();

    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public int fourthCount;
    public int fifthCount;

    public long partnerId;

    public String entityTypeName; // 合作伙伴 type

    /**
     * Both constructors create it empty, so it is not null before readParcel replaces it with the
     * list read from the parcel.
     */
    public ArrayList<JsonIdName> relatedItems;
    /**
     * Stays "0" when the JSON has no "sum" object; when "sum" exists, every count is reset from
     * it.
     */
    public String fileCount = "0";
    public String opportunityCount = "0";
    public String contactCount = "0";
    public String taskCount = "0";
    public String feedCount = "0";
    public String approvalCount = "0";
    public String parentChildTreeCount = "0";
    public String orderSumCount = "0";
    public String idString;
    public String campaignCount = "0";
    public boolean following;
    public boolean canFollow;

    public JsonIdName accountParent;


    JsonPartnerDetail(Parcel in) {
        relatedItems = new ArrayList<>();
        readParcel(in);
    }

    public JsonPartnerDetail() {
        relatedItems = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("partnerId")) {
            partnerId = json.optLong("partnerId");
        }
        if (json.has("id")) {
            idString = json.optString("id");
        }
        // getJSONObject throws if "sum" is present but is not an object. optString yields "" for a
        // missing key, which is then turned into "0": a sum without "task" leaves taskCount as
        // "0".
        if (json.has("sum")) {
            JSONObject sum = json.getJSONObject("sum");
            fileCount = sum.optString("file");
            if (TextUtils.isEmpty(fileCount)) {
                fileCount = "0";
            }
            opportunityCount = sum.optString("opportunity");
            if (TextUtils.isEmpty(opportunityCount)) {
                opportunityCount = "0";
            }
            contactCount = sum.optString("contact");
            if (TextUtils.isEmpty(contactCount)) {
                contactCount = "0";
            }
            taskCount = sum.optString("task");
            if (TextUtils.isEmpty(taskCount)) {
                taskCount = "0";
            }
            feedCount = sum.optString("feed");
            if (TextUtils.isEmpty(feedCount)) {
                feedCount = "0";
            }
            approvalCount = sum.optString("approval");
            if (TextUtils.isEmpty(approvalCount)) {
                approvalCount = "0";
            }
            parentChildTreeCount = sum.optString("parentChildTree");
            if (TextUtils.isEmpty(parentChildTreeCount)) {
                parentChildTreeCount = "0";
            }
            orderSumCount = sum.optString("orderSum");
            if (TextUtils.isEmpty(orderSumCount)) {
                orderSumCount = "0";
            }
            campaignCount = sum.optString("campaign");
            if (TextUtils.isEmpty(campaignCount)) {
                campaignCount = "0";
            }
        }

        // duplicateItems and entityName are fields of the parent class that this method fills.
        if (json.has("duplicateItems")) {
            duplicateItems = json.getString("duplicateItems");
        }
        // Parsed with JsonIdName.setJson first. Its name is then overwritten from accountName
        // (empty when missing), and its selected flag is reused to hold canView, false by default.
        if(json.optJSONObject("accountParent") != null) {
            JSONObject jParent = json.optJSONObject("accountParent");
            accountParent = new JsonIdName();
            accountParent.setJson(jParent);
            //名称取自 accountName
            String name = jParent.optString("accountName");
            accountParent.name = name;
            //canView 记入 selected
            accountParent.selected = jParent.optBoolean("canView", false);
        }
        if (json.has("entityTypeName")) {
            entityTypeName = json.optString("entityTypeName");
        }
        // The JSON key isFollow is stored as following; missing keys give false.
        canFollow = json.optBoolean("canFollow");
        following = json.optBoolean("isFollow");

        //保存实体名
        entityName = json.optString("entityName");

        // Parent parsing runs after this class's fields are set. canUpdateMember is assigned only
        // afterwards, so it ends as true whatever the parent set.
        super.setJsonBody(json);
        canUpdateMember = true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The five numbered counts are not read from JSON in this class; they only travel through
        // the parcel.
        dest.writeInt(firstCount);
        dest.writeInt(secondCount);
        dest.writeInt(thirdCount);
        dest.writeInt(fourthCount);
        dest.writeInt(fifthCount);
        // writeList records each JsonIdName with its class, which readArrayList restores using the
        // JsonIdName class loader.
        dest.writeList(relatedItems);
        dest.writeString(fileCount);
        dest.writeString(opportunityCount);
        dest.writeString(contactCount);
        dest.writeString(taskCount);
        dest.writeString(approvalCount);
        dest.writeString(orderSumCount);
        dest.writeString(idString);
        dest.writeLong(partnerId);
        dest.writeString(feedCount);
        dest.writeInt(following ? 1 : 0);
        dest.writeInt(canFollow ? 1 : 0);
        // accountParent may be null; writeParcelable and readParcelable both carry null through.
        dest.writeParcelable(accountParent, flags);
        dest.writeString(entityTypeName);
        dest.writeString(parentChildTreeCount);
        dest.writeString(campaignCount);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        firstCount = in.readInt();
        secondCount = in.readInt();
        thirdCount = in.readInt();
        fourthCount = in.readInt();
        fifthCount = in.readInt();
        relatedItems = in.readArrayList(JsonIdName.class.getClassLoader());
        fileCount = in.readString();
        opportunityCount = in.readString();
        contactCount = in.readString();
        taskCount = in.readString();
        approvalCount = in.readString();
        orderSumCount = in.readString();
        idString = in.readString();
        partnerId = in.readLong();
        feedCount = in.readString();
        following = in.readInt() == 1;
        canFollow = in.readInt() == 1;
        accountParent = in.readParcelable(JsonIdName.class.getClassLoader());
        entityTypeName = in.readString();
        parentChildTreeCount = in.readString();
        campaignCount = in.readString();
    }

}
