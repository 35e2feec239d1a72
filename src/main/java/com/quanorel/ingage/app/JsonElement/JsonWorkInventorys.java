/*
 * Collects a list of inventory entries from a JSON response body and exposes them as a generic
 * title list through getList. setJsonBody reads the entries from a terminals array or, failing
 * that, an agents array, parsing each one through JsonWorkInventory.setJson and appending it. When
 * parcelling, the base data is written before the list, and the Parcel constructor reads the base
 * data through readParcel and then the list in that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWorkInventorys extends JsonEntities {
    public ArrayList<JsonWorkInventory> inventoryList = new ArrayList<>();

    public JsonWorkInventorys() {
    }

    public JsonWorkInventorys(Parcel in) {
        readParcel(in);
        in.readList(inventoryList, JsonWorkInventory.class.getClassLoader());
    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // A new list is built on each call, so callers that modify it do not touch inventoryList.
        ArrayList<JsonElementTitle> list = new ArrayList<>();
        list.addAll(inventoryList);
        return list;
    }

    @Override
    public void setJsonBody(JSONObject jsonBody) throws JSONException {
        JSONArray agentsJson = null;
        // terminals wins when both keys are present; with neither key, the list stays as it was.
        if (jsonBody.has("terminals")) {
            agentsJson = jsonBody.getJSONArray("terminals");
        } else if (jsonBody.has("agents")) {
            agentsJson = jsonBody.getJSONArray("agents");
        }
        if (agentsJson != null) {
            for (int i = 0; i < agentsJson.length(); i++) {
                JsonWorkInventory inventoryItem = new JsonWorkInventory();
                inventoryItem.setJson(agentsJson.getJSONObject(i));
                inventoryList.add(inventoryItem);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(inventoryList);
    }

    public static final Parcelable.Creator<JsonWorkInventorys> CREATOR = new Parcelable.Creator<JsonWorkInventorys>() {
        public JsonWorkInventorys createFromParcel(Parcel source) {
            return new JsonWorkInventorys(source);
        }

        public JsonWorkInventorys[] newArray(int size) {
            return new JsonWorkInventorys[size];
        }
    };

}
