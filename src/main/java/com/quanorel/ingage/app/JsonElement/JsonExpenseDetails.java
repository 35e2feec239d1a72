/*
 * Parses one expense record into fields that can be parcelled: the scalar fields, location, and
 * nested permission, sum and file objects. Entries from "itemList" and users from "users" are
 * added to the inherited items list and userHashMap. The parcel format is the super fields
 * followed by this class's fields in one fixed order, and readParcel must mirror it exactly.
 * Nested objects are built only when their key is present, so any of them can be null.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseDetails extends JsonDetail {

    public String relateEntityName;
    /**
     * Stays 0 when the JSON has no "id".
     */
    public long id;
    public int expenseType;
    public String expenseTypeName;
    public long occurrenceDate;
    public String money;
    public String month;
    public long createAt;
    /**
     * An int flag from the JSON "reimbursed" value; this class gives it no other meaning.
     */
    public int reimbursed;
    public String hasImage;
    public String status;
    public String comment;
    public String createdBy;
    public String relateEntity;
    public String expenseAccountId;
    public String relateEntityId;
    public String relateOppStageId;
    public String location;
    /**
     * The coordinates are NaN when the JSON lacks them or they are not numeric (see setJsonBody).
     */
    public double longitude;
    public double latitude;
    public String locationDetail;
    /**
     * Null unless the JSON has a "permission" object (singular key).
     */
    public JsonExpensePermission permissions;
    public JsonExpenseDetailSum sum;
    public JsonFile file;

    public JsonExpenseDetails() {
    }


    public JsonExpenseDetails(Parcel parcel) {
        readParcel(parcel);
    }

    /**
     * The write order here, for example longitude before latitude, is the format contract with
     * readParcel; a field added to one method must be added at the same position in the other.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(relateEntityName);
        parcel.writeLong(id);
        parcel.writeInt(expenseType);
        parcel.writeString(expenseTypeName);
        parcel.writeLong(occurrenceDate);
        parcel.writeString(money);
        parcel.writeString(month);
        parcel.writeLong(createAt);
        parcel.writeInt(reimbursed);
        parcel.writeString(hasImage);
        parcel.writeString(status);
        parcel.writeString(comment);
        parcel.writeString(createdBy);
        parcel.writeString(relateEntity);
        parcel.writeString(expenseAccountId);
        parcel.writeString(relateEntityId);
        parcel.writeString(relateOppStageId);
        parcel.writeString(location);
        parcel.writeDouble(longitude);
        parcel.writeDouble(latitude);
        parcel.writeString(locationDetail);
        // Nested objects can be null; writeParcelable records that, so readParcelable gives null
        // back.
        parcel.writeParcelable(permissions, i);
        parcel.writeParcelable(sum, i);
        parcel.writeParcelable(file, i);
    }

    public void readParcel(Parcel parcel) {
        super.readParcel(parcel);
        relateEntityName = parcel.readString();
        id = parcel.readLong();
        expenseType = parcel.readInt();
        expenseTypeName = parcel.readString();
        occurrenceDate = parcel.readLong();
        money = parcel.readString();
        month = parcel.readString();
        createAt = parcel.readLong();
        reimbursed = parcel.readInt();
        hasImage = parcel.readString();
        status = parcel.readString();
        comment = parcel.readString();
        createdBy = parcel.readString();
        relateEntity = parcel.readString();
        expenseAccountId = parcel.readString();
        relateEntityId = parcel.readString();
        relateOppStageId = parcel.readString();
        location = parcel.readString();
        longitude = parcel.readDouble();
        latitude = parcel.readDouble();
        locationDetail = parcel.readString();
        permissions = parcel.readParcelable(JsonExpensePermission.class.getClassLoader());
        sum = parcel.readParcelable(JsonExpenseDetailSum.class.getClassLoader());
        file = parcel.readParcelable(JsonFile.class.getClassLoader());
    }

    /**
     * Most fields are assigned only when their key exists, so on an instance that is parsed again,
     * a missing key keeps the old value. Numeric opt* calls give 0 when a present value cannot be
     * converted.
     */
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("relateEntityName")) {
            relateEntityName = jsonObject.optString("relateEntityName");
        }
        if (jsonObject.has("id")) {
            id = jsonObject.optLong("id");
        }
        if (jsonObject.has("expenseType")) {
            expenseType = jsonObject.optInt("expenseType");
        }
        if (jsonObject.has("expenseTypeName")) {
            expenseTypeName = jsonObject.optString("expenseTypeName");
        }
        if (jsonObject.has("occurrenceDate")) {
            occurrenceDate = jsonObject.optLong("occurrenceDate");
        }
        if (jsonObject.has("money")) {
            money = jsonObject.optString("money");
        }
        if (jsonObject.has("month")) {
            month = jsonObject.optString("month");
        }
        if (jsonObject.has("createAt")) {
            createAt = jsonObject.optLong("createAt");
        }
        if (jsonObject.has("hasImage")) {
            hasImage = jsonObject.optString("hasImage");
        }
        if (jsonObject.has("status")) {
            status = jsonObject.getString("status");
        }
        if (jsonObject.has("comment")) {
            comment = jsonObject.optString("comment");
        }
        if (jsonObject.has("createdBy")) {
            createdBy = jsonObject.optString("createdBy");
        }
        if (jsonObject.has("reimbursed")) {
            reimbursed = jsonObject.optInt("reimbursed");
        }
        if (jsonObject.has("relateEntity")) {
            relateEntity = jsonObject.optString("relateEntity");
        }
        if (jsonObject.has("expenseAccountId")) {
            expenseAccountId = jsonObject.optString("expenseAccountId");
        }
        if (jsonObject.has("relateEntityId")) {
            relateEntityId = jsonObject.optString("relateEntityId");
        }
        if (jsonObject.has("relateOppStageId")) {
            relateOppStageId = jsonObject.optString("relateOppStageId");
        }
        // location and locationDetail are the only strings reset to null when their key is absent.
        location = jsonObject.has("location") ? jsonObject.optString("location") : null;
        // optDouble gives NaN for a missing or non-numeric value, so a check for "no coordinates"
        // must use Double.isNaN, not compare with 0.
        latitude = jsonObject.optDouble("latitude");
        longitude = jsonObject.optDouble("longitude");
        locationDetail = jsonObject.has("locationDetail") ? jsonObject.optString("locationDetail") : null;
        if (jsonObject.has("permission")) {
            // getJSONObject throws JSONException if "permission" is present but not an object; the
            // same holds for "sum" and "file" below.
            JSONObject object = jsonObject.getJSONObject("permission");
            permissions = new JsonExpensePermission();
            permissions.setJson(object);
        }

        if (jsonObject.has("sum")) {
            JSONObject json_sum = jsonObject.getJSONObject("sum");
            sum = new JsonExpenseDetailSum();
            sum.setJson(json_sum);
        }
        if (jsonObject.has("file")) {
            file = new JsonFile();
            JSONObject json_file = jsonObject.getJSONObject("file");
            file.setJson(json_file);
        }
        // A missing or non-array "itemList" gives null and adds no items; array elements that are
        // not objects are skipped. Items are appended without clearing, so a second parse adds to
        // the list.
        JSONArray json_items = jsonObject.optJSONArray("itemList");
        if (json_items != null)
            for (int i = 0; i < json_items.length(); i++) {
                JSONObject json_item = json_items.optJSONObject(i);
                if (json_item != null) {
                    JsonItem item = new JsonItem();
                    item.setJson(json_item);
                    items.add(item);
                }
            }

        // Each property under "users" becomes a map entry under its own key; an existing key is
        // overwritten.
        JSONObject json_users = jsonObject.optJSONObject("users");
        if (null != json_users) {
            for (Iterator<String> it = json_users.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONObject json_user = json_users.getJSONObject(key);
                JsonUser user = new JsonUser();
                user.setJson(json_user);
                userHashMap.put(key, user);
            }
        }
    }

    public static final Parcelable.Creator<JsonExpenseDetails> CREATOR = new Parcelable.Creator<JsonExpenseDetails>() {

        public JsonExpenseDetails createFromParcel(Parcel parcel) {
            return new JsonExpenseDetails(parcel);
        }

        public JsonExpenseDetails[] newArray(int i) {
            return new JsonExpenseDetails[i];
        }
    };

}
