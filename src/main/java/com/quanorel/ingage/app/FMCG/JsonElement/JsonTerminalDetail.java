/*
 * Turns one terminal record's JSON into a detail object and carries it between Android components
 * as a Parcel. setJsonBody reads this class's keys first: the id, the icon URLs, the "sum"
 * counters and customizes, the parent account, flags, transfer counts and relations. Only after
 * that does it hand the same object to the parent's parsing, and then it forces canUpdateMember
 * on. writeToParcel and readParcel share one fixed field order, which sits after the parent's own
 * data. The count fields are strings that fall back to "0".
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTerminalDetail extends JsonDetail {
    /**
     * Read with getLong, so a "terminalId" value that cannot be read as a number throws
     * JSONException. optTerminalId holds the lenient optLong reading of the same key.
     */
    public long terminalId;
    public long optTerminalId;
    /**
     * The count fields stay strings and start at "0". setJsonBody puts "0" back whenever an
     * optional counter is missing or empty, so callers can show them without a null check.
     */
    public String fileCount = "0"; // 附件
    public String unusedSum = "0";
    public String contactCount = "0"; // 联系人
    public String taskCount = "0"; // 活动
    public String feedCount = "0"; // 动态
    public String approvalCount = "0"; // 审批
    public String productCategory = "0";
    public String parentChildTree = "0";
    public String orderSum = "0"; // 订单金额
    public JsonIdName accountParent; // 上级
    public String entityTypeName;
    public String entityTypeId;
    public boolean canFollow;
    public int transferContact;
    public int transferOpportunity;
    public int transferContract;
    public int transferOrder;
    public int transferCase;
    public String smallIconUrl;
    public String largeIconUrl;
    public String iconUrl;
    public boolean isFollow;
    /**
     * Filled from the "customizes" array inside "sum". Parsing appends to it, so parsing twice
     * into the same object doubles the entries.
     */
    public ArrayList<JsonCustomizesItem> customizes = new ArrayList<JsonCustomizesItem>();

    public ArrayList<JsonIdName> relationBelongs = new ArrayList<JsonIdName>();

    public JsonTerminalDetail() {
    }

    /**
     * Rebuilds an instance from a Parcel by reading the fields in the same order writeToParcel
     * wrote them.
     */
    JsonTerminalDetail(Parcel in) {
        this.readParcel(in);
    }

    public static final Parcelable.Creator<JsonTerminalDetail> CREATOR = new JsonTerminalDetailCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setJson(JSONObject jObj) throws JSONException {
        super.setJson(jObj);
    }

    @Override
    protected void setJsonBody(JSONObject jObj) throws JSONException {
        // optTerminalId is assigned first. If getLong then throws on a non-numeric value, the
        // lenient reading of 0 is already stored.
        if (jObj.has("terminalId")) {
            optTerminalId = jObj.optLong("terminalId");
            terminalId = jObj.getLong("terminalId");
        }

        // s_url, l_url and url are read with getString, so an "accountIcon" object that lacks any
        // of them aborts parsing with JSONException.
        if (jObj.has("accountIcon")) {
            JSONObject iconURL = jObj.getJSONObject("accountIcon");
            smallIconUrl = iconURL.getString("s_url");
            largeIconUrl = iconURL.getString("l_url");
            iconUrl = iconURL.getString("url");
        }

        if (jObj.has("sum")) {
            JSONObject sum = jObj.getJSONObject("sum");
            // Inside "sum", the keys file, contact, task and feed are required, because getString
            // throws when they are absent. The later keys use optString, which yields "" when
            // absent, and each empty result becomes "0". Example: {"file":"","contact":"3"} sets
            // fileCount to "0" and contactCount to "3", then throws at "task".
            fileCount = sum.getString("file");
            if (TextUtils.isEmpty(fileCount)) {
                fileCount = "0";
            }
            contactCount = sum.getString("contact");
            if (TextUtils.isEmpty(contactCount)) {
                contactCount = "0";
            }
            taskCount = sum.getString("task");
            if (TextUtils.isEmpty(taskCount)) {
                taskCount = "0";
            }
            feedCount = sum.getString("feed");
            if (TextUtils.isEmpty(feedCount)) {
                feedCount = "0";
            }
            approvalCount = sum.optString("approval");
            if (TextUtils.isEmpty(approvalCount)) {
                approvalCount = "0";
            }
            productCategory = sum.optString("productCategory");
            if (TextUtils.isEmpty(productCategory)) {
                productCategory = "0";
            }
            parentChildTree = sum.optString("parentChildTree");
            if (TextUtils.isEmpty(parentChildTree)) {
                parentChildTree = "0";
            }
            orderSum = sum.optString("orderSum");
            if (TextUtils.isEmpty(orderSum)) {
                orderSum = "0";
            }

            // Each array entry is read with optJSONObject and parsed into a new
            // JsonCustomizesItem, which is appended in array order.
            if(sum.has("customizes")){
                JSONArray ja = sum.getJSONArray("customizes");
                for (int j =0;  j< ja.length(); j++) {
                    JSONObject obj = ja.optJSONObject(j);
                    JsonCustomizesItem customizesItem = new JsonCustomizesItem();
                    customizesItem.setJson(obj);
                    customizes.add(customizesItem);
                }
            }
        }



        // getJSONObject throws if "recycleRules" exists but is not an object. noOpps and
        // noActivities are inherited fields, and they become "" when the inner keys are absent.
        if (jObj.has("recycleRules")) {
            noOpps = jObj.getJSONObject("recycleRules").optString("noOpps");
            noActivities = jObj.getJSONObject("recycleRules").optString("noActivities");
        }
        if (jObj.has("duplicateItems")) {
            duplicateItems = jObj.getString("duplicateItems");
        }

        // The parent is first parsed as a normal JsonIdName. Its name is then replaced by
        // "accountName", and its selected flag is set from "canView", which is false when absent.
        if (jObj.optJSONObject("accountParent") != null) {
            JSONObject user = jObj.optJSONObject("accountParent");
            accountParent = new JsonIdName();
            accountParent.setJson(user);
            accountParent.name = user.optString("accountName");
            accountParent.selected = user.optBoolean("canView", false);
        }
        if (jObj.has("entityTypeName")) {
            entityTypeName = jObj.optString("entityTypeName");
        }
        if (jObj.has("entityTypeId")) {
            entityTypeId = jObj.optString("entityTypeId");
        }
        // Both flags are written on every parse, and optBoolean gives false when the key is absent
        // or cannot be read as a boolean.
        canFollow = jObj.optBoolean("canFollow");
        isFollow = jObj.optBoolean("isFollow");
        // The five transfer counts change only when "transfRelBusiness" is an object. Keys missing
        // inside it become 0.
        JSONObject optJSON = jObj.optJSONObject("transfRelBusiness");
        if (null != optJSON) {
            transferContact = optJSON.optInt("transferContact");
            transferOpportunity = optJSON.optInt("transferOpportunity");
            transferContract = optJSON.optInt("transferContract");
            transferOrder = optJSON.optInt("transferOrder");
            transferCase = optJSON.optInt("transferCase");
        }
        // Relations are appended one JsonIdName per array entry, keeping server order.
        JSONArray relations = jObj.optJSONArray("relationBelongs");
        if (relations != null) {
            for (int i = 0; i < relations.length(); i++) {
                JsonIdName idName = new JsonIdName();
                idName.setJson(relations.optJSONObject(i));
                relationBelongs.add(idName);
            }
        }
        if(jObj.has("employeeNumber")){
            employeeNumber = jObj.optInt("employeeNumber");
        }
        // The parent's parsing runs after these fields are set. canUpdateMember is set to true
        // afterwards, so whatever the parent assigned to it is overwritten.
        super.setJsonBody(jObj);
        canUpdateMember = true;
    }

    /**
     * The parent's data is written first, then this class's fields. readParcel must read the same
     * types in the same order, so a field added here must be added at the same position there.
     * Booleans travel as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.transferContact);
        dest.writeInt(this.transferOpportunity);
        dest.writeInt(this.transferContract);
        dest.writeInt(this.transferOrder);
        dest.writeInt(this.transferCase);
        dest.writeList(this.relationBelongs);
        dest.writeString(this.fileCount);
        dest.writeString(this.unusedSum);
        dest.writeString(this.contactCount);
        dest.writeString(this.taskCount);
        dest.writeString(this.approvalCount);
        dest.writeString(this.orderSum);
        dest.writeLong(this.optTerminalId);
        dest.writeLong(this.terminalId);
        dest.writeString(this.feedCount);
        dest.writeInt(this.isFollow ? 1 : 0);
        dest.writeInt(this.canFollow ? 1 : 0);
        dest.writeParcelable(this.accountParent, flags);
        dest.writeString(this.entityTypeName);
        dest.writeString(this.entityTypeId);
        dest.writeString(this.parentChildTree);
        dest.writeInt(this.employeeNumber);
        dest.writeString(this.productCategory);
        dest.writeString(this.largeIconUrl);
        dest.writeString(this.smallIconUrl);
        dest.writeString(this.iconUrl);
        dest.writeList(this.customizes);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.transferContact = in.readInt();
        this.transferOpportunity = in.readInt();
        this.transferContract = in.readInt();
        this.transferOrder = in.readInt();
        this.transferCase = in.readInt();
        // readArrayList returns fresh lists, which replace the ones created when the object was
        // constructed.
        this.relationBelongs = in.readArrayList(JsonIdName.class.getClassLoader());
        this.fileCount = in.readString();
        this.unusedSum = in.readString();
        this.contactCount = in.readString();
        this.taskCount = in.readString();
        this.approvalCount = in.readString();
        this.orderSum = in.readString();
        this.optTerminalId = in.readLong();
        this.terminalId = in.readLong();
        this.feedCount = in.readString();
        this.isFollow = in.readInt() == 1;
        this.canFollow = in.readInt() == 1;
        this.accountParent = in.readParcelable(JsonIdName.class.getClassLoader());
        this.entityTypeName = in.readString();
        this.entityTypeId = in.readString();
        this.parentChildTree = in.readString();
        this.employeeNumber = in.readInt();
        this.productCategory = in.readString();
        this.largeIconUrl = in.readString();
        this.smallIconUrl = in.readString();
        this.iconUrl = in.readString();
        this.customizes = in.readArrayList(JsonCustomizesItem.class.getClassLoader());
    }
}
