/*
 * Parses the "itemList" array of a response into the inherited items list and parcels that list
 * after the super fields. Elements that are not objects are left out, and the order of the others
 * is kept.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseItemList extends JsonItems {
    public JsonExpenseItemList() {

    }

    JsonExpenseItemList(Parcel parcel) {
        readParcel(parcel);
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // readParcel reads the list back at this same position, after the super fields.
        parcel.writeList(items);
    }

    public void readParcel(Parcel parcel) {
        super.readParcel(parcel);
        // This replaces the list object instead of appending, unlike setJsonBody.
        items = parcel.readArrayList(JsonItem.class.getClassLoader());
    }

    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        JSONArray json_items = jsonObject.optJSONArray("itemList");
        // If "itemList" is absent or not an array, nothing is added; new items are appended to any
        // items already there.
        if (json_items != null)
            for (int i = 0; i < json_items.length(); i++) {
                JSONObject json_item = json_items.optJSONObject(i);
                if (json_item != null) {
                    JsonItem item = new JsonItem();
                    item.setJson(json_item);
                    items.add(item);
                }
            }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<JsonExpenseItemList> CREATOR = new Parcelable.Creator<JsonExpenseItemList>() {

        public JsonExpenseItemList createFromParcel(Parcel parcel) {
            return new JsonExpenseItemList(parcel);
        }

        public JsonExpenseItemList[] newArray(int i) {
            return new JsonExpenseItemList[i];
        }
    };

}
