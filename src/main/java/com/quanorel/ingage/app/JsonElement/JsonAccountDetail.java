/*
 * Holds the detail view of one account: counts of related records, transfer flags, parent account,
 * relation entries, custom summary items, and follow and permission flags. setJsonBody reads this
 * class's keys first and then lets JsonDetail parse its own keys. It then sets canUpdateMember and
 * the two YD flags, so those last steps win over anything the superclass set. The parcel methods
 * write and read this class's fields after the superclass's, and both must keep the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccountDetail extends JsonDetail {

    /**
     * The transfer values come from the "transfRelBusiness" object and stay 0 when it is missing.
     */
    public int transferContact;

    public int transferOpportunity;

    public int transferContract;

    public int transferOrder;

    public int transferCase;

    public JsonIdName parent;

    public ArrayList<JsonCustomizesItem> customizesItems = new ArrayList<JsonCustomizesItem>();

    public ArrayList<JsonIdName> relationBelongs = new ArrayList<JsonIdName>();

    /**
     * Counts are kept as text and start at "0"; parsing maps a missing or empty value back to "0".
     */
    public String sum_file = "0";

    public String campaign = "0";

    public String sum_opportunity = "0";

    public String sum_contact = "0";

    public String sum_task = "0";

    public String sum_feed = "0";

    public String sum_approval = "0";

    public String sum_relation = "0";
    
    public String order_sum = "0";

    public String type_name;
    
    public String pcCode;
    
    public boolean canFoolow;

    public boolean isFollow;
    
    /**
     * Defaults to true and changes only when the JSON has the key.
     */
    public boolean canYDAddRecord = true;
    
    public boolean canYDAddOpp = true;

    public JsonAccountDetail() {
    }

    JsonAccountDetail(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setJson(JSONObject jobj) throws JSONException {
        super.setJson(jobj);
    }

    @Override
    protected void setJsonBody(JSONObject jobj) throws JSONException {
        // pcCode is read only when accountId is present; otherwise id and pcCode both keep their
        // earlier values.
        if (jobj.has("accountId")) {
            id = jobj.getLong("accountId");
            pcCode = jobj.optString("pcCode");
        }

        if (jobj.has("sum")) {
            JSONObject sumobj = jobj.getJSONObject("sum");
            // optString returns an empty string for a missing key, and the check below turns that
            // into "0".
            sum_file = sumobj.optString("file");
            if (TextUtils.isEmpty(sum_file)) {
                sum_file = "0";
            }
            campaign = sumobj.optString("campaign");
            if(TextUtils.isEmpty(campaign)){
                campaign = "0";
            }
            sum_opportunity = sumobj.optString("opportunity");
            if (TextUtils.isEmpty(sum_opportunity)) {
                sum_opportunity = "0";
            }
            sum_contact = sumobj.optString("contact");
            if (TextUtils.isEmpty(sum_contact)) {
                sum_contact = "0";
            }
            sum_task = sumobj.optString("task");
            if (TextUtils.isEmpty(sum_task)) {
                sum_task = "0";
            }
            sum_feed = sumobj.optString("feed");
            if (TextUtils.isEmpty(sum_feed)) {
                sum_feed = "0";
            }
            sum_approval = sumobj.optString("approval");
            if (TextUtils.isEmpty(sum_approval)) {
                sum_approval = "0";
            }

            sum_relation = sumobj.optString("parentChildTree");
            if (TextUtils.isEmpty(sum_relation)) {
                sum_relation = "0";
            }
            order_sum = sumobj.optString("orderSum");
            if (TextUtils.isEmpty(order_sum)) {
                order_sum = "0";
            }
            // Custom items are appended to the existing list, one for each array entry.
            if (sumobj.has("customizes")) {
                JSONArray array = sumobj.getJSONArray("customizes");
                for (int i = 0; i < array.length(); i++) {
                    JsonCustomizesItem item = new JsonCustomizesItem();
                    item.setJson(array.optJSONObject(i));
                    customizesItems.add(item);
                }
            }
        }
        if(jobj.has("recycleRules")){
            JSONObject recycleRules = jobj.getJSONObject("recycleRules");
            noOpps = recycleRules.optString("noOpps");
            noActivities = recycleRules.optString("noActivities");
        }
        if(jobj.has("duplicateItems")){
            duplicateItems = jobj.getString("duplicateItems");
        }
        
        // The parent's name comes from "accountName", which overrides what setJson put there, and
        // selected records whether the parent can be viewed, false when absent.
        if(jobj.optJSONObject("accountParent") != null){
            JSONObject obj = jobj.optJSONObject("accountParent");
            parent = new JsonIdName();
            parent.setJson(obj);
            parent.name = obj.optString("accountName");
            parent.selected = obj.optBoolean("canView", false);
        }
        if(jobj.has("entityTypeName")){
            type_name = jobj.optString("entityTypeName");
        }
        
        canFoolow = jobj.optBoolean("canFollow");
        isFollow = jobj.optBoolean("isFollow");
        JSONObject jsonObject = jobj.optJSONObject("transfRelBusiness");
        if(jsonObject != null){
            transferContact = jsonObject.optInt("transferContact");
            transferOpportunity = jsonObject.optInt("transferOpportunity");
            transferContract = jsonObject.optInt("transferContract");
            transferOrder = jsonObject.optInt("transferOrder");
            transferCase = jsonObject.optInt("transferCase");
        }
        
        JSONArray relationBelongsArray = jobj.optJSONArray("relationBelongs");
        if(relationBelongsArray != null){
            for(int i = 0; i < relationBelongsArray.length();i++){
                JsonIdName ji = new JsonIdName();
                ji.setJson(relationBelongsArray.optJSONObject(i));
                relationBelongs.add(ji);
            }
        }
        super.setJsonBody(jobj);
        
        // Set after the superclass parse, so it is true whatever JsonDetail assigned.
        canUpdateMember = true;
        
        if(jobj.has("canYDAddRecord")){
            canYDAddRecord = jobj.optBoolean("canYDAddRecord");
        }
        if(jobj.has("canYDAddOpp")){
            canYDAddOpp = jobj.optBoolean("canYDAddOpp");
        }
    }

    /**
     * Wire order is the contract with readParcel: superclass data, transfer ints, relation list,
     * counts, id, then the flags, the parent and the custom items. sum_feed sits after id here, so
     * a new field must go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(transferContact);
        dest.writeInt(transferOpportunity);
        dest.writeInt(transferContract);
        dest.writeInt(transferOrder);
        dest.writeInt(transferCase);
        dest.writeList(relationBelongs);
        dest.writeString(sum_file);
        dest.writeString(campaign);
        dest.writeString(sum_opportunity);
        dest.writeString(sum_contact);
        dest.writeString(sum_task);
        dest.writeString(sum_approval);
        dest.writeString(order_sum);
        dest.writeLong(id);
        dest.writeString(sum_feed);
        dest.writeInt(isFollow ? 1 :0);
        dest.writeInt(canFoolow ? 1 :0);
        dest.writeParcelable(parent, flags);
        dest.writeString(type_name);
        dest.writeString(sum_relation);
        dest.writeString(pcCode);
        dest.writeInt(canYDAddRecord? 1 :0);
        dest.writeInt(canYDAddOpp? 1 :0);
        dest.writeList(customizesItems);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        transferContact = source.readInt();
        transferOpportunity = source.readInt();
        transferContract = source.readInt();
        transferOrder = source.readInt();
        transferCase = source.readInt();
        // readArrayList replaces the list created at construction with the one from the parcel,
        // using JsonIdName's loader to rebuild its elements.
        relationBelongs = source.readArrayList(JsonIdName.class.getClassLoader());
        sum_file = source.readString();
        campaign = source.readString();
        sum_opportunity = source.readString();
        sum_contact = source.readString();
        sum_task = source.readString();
        sum_approval = source.readString();
        order_sum = source.readString();
        id = source.readLong();
        sum_feed = source.readString();
        isFollow = source.readInt() ==1 ;
        canFoolow = source.readInt() == 1;
        // A null parent written by writeParcelable reads back as null.
        parent = source.readParcelable(JsonIdName.class.getClassLoader());
        type_name = source.readString();
        sum_relation = source.readString();
        pcCode = source.readString();
        canYDAddRecord = source.readInt() ==1 ;
        canYDAddOpp = source.readInt() == 1;
        customizesItems = source.readArrayList(JsonCustomizesItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonAccountDetail> CREATOR = new Parcelable.Creator<JsonAccountDetail>() {
        public JsonAccountDetail createFromParcel(Parcel in) {
            return new JsonAccountDetail(in);
        }

        public JsonAccountDetail[] newArray(int size) {
            return new JsonAccountDetail[size];
        }
    };

}
