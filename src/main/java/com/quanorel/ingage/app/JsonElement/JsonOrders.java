/*
 * Parses a list-of-orders response into lookup tables (users and accounts keyed by their JSON
 * property names, plus item, order-type and three status lists) and a list of orders, and carries
 * all of it across Android Parcels. setJsonBody fills every lookup table before it reads the
 * orders, so each order can take its account name and status name from them whatever the key order
 * in the payload. getList hands out only the orders. readParcel and writeToParcel must keep the
 * same field order, because a Parcel is read back by position.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrders extends JsonEntities {
    /**
     * Keyed by the property names under "accounts", and looked up with each order's accountId
     * while the orders are parsed.
     */
    public HashMap<String,JsonAccount> accountHashMap=new HashMap<String, JsonAccount>();
    /**
     * Keyed by the property names under "users"; it is filled here but not consulted by any code
     * in this class.
     */
    public HashMap<String,JsonUser> userHashMap=new HashMap<String, JsonUser>();
    public ArrayList<JsonItem> jsonItems=new ArrayList<JsonItem>();
    public ArrayList<JsonOrder> jsonOrders=new ArrayList<JsonOrder>();
    /**
     * Shared by reference with every parsed order through its orderTypes field, so all orders see
     * this same list.
     */
    public ArrayList<JsonOrderType> types=new ArrayList<JsonOrderType>();
    /**
     * Statuses from "order_status"; when this list has entries, it is used for every order ahead
     * of po_status and ro_status.
     */
    public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();
    public ArrayList<JsonSelectItem> po_status = new ArrayList<JsonSelectItem>();
    public ArrayList<JsonSelectItem> ro_status = new ArrayList<JsonSelectItem>();
    /**
     * Total from the "count" property, 0 when the key is absent because optLong defaults to 0; it
     * is parceled between the two maps.
     */
    long count;

    public static final Parcelable.Creator<JsonOrders> CREATOR = new Parcelable.Creator<JsonOrders>() {
        public JsonOrders createFromParcel(Parcel in) {
            return new JsonOrders(in);
        }

        public JsonOrders[] newArray(int size) {
            return new JsonOrders[size];
        }
    };

    public JsonOrders() {}

    /**
     * Used by CREATOR; the field initializers run first, then readParcel replaces each collection
     * with the one read from the Parcel.
     */
    JsonOrders(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readParcel(Parcel in) {
        // Superclass data comes first, as in writeToParcel; after it come accounts, count, users,
        // then the six lists. Any change must be made on both sides.
        super.readParcel(in);
        accountHashMap=in.readHashMap(JsonAccount.class.getClassLoader());
        count=in.readLong();
        userHashMap=in.readHashMap(JsonUser.class.getClassLoader());
        jsonItems=in.readArrayList(JsonItem.class.getClassLoader());
        jsonOrders=in.readArrayList(JsonOrder.class.getClassLoader());
        types=in.readArrayList(JsonOrderType.class.getClassLoader());
        selectItems=in.readArrayList(JsonSelectItem.class.getClassLoader());
        po_status=in.readArrayList(JsonSelectItem.class.getClassLoader());
        ro_status=in.readArrayList(JsonSelectItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeMap(accountHashMap);
        dest.writeLong(count);
        dest.writeMap(userHashMap);
        dest.writeList(jsonItems);
        dest.writeList(jsonOrders);
        dest.writeList(types);
        dest.writeList(selectItems);
        dest.writeList(po_status);
        dest.writeList(ro_status);
    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Returns a new list holding the same order objects. Adding or removing entries here
        // leaves jsonOrders unchanged, while edits to an element show in both.
        ArrayList<JsonElementTitle> arrayList = new ArrayList<JsonElementTitle>();
        arrayList.addAll(jsonOrders);
        return arrayList;
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // A value under "users" that is not an object makes getJSONObject throw JSONException,
        // which aborts the rest of the parse.
        JSONObject jsonObject = json.optJSONObject("users");
        if(jsonObject!=null){
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject jsonObject1 = jsonObject.getJSONObject(key);
                JsonUser jsonUser = new JsonUser();
                jsonUser.setJson(jsonObject1);
                userHashMap.put(key,jsonUser);
            }
        }
        JSONObject jsonObject2 = json.optJSONObject("accounts");
        if(jsonObject2!=null){
            Iterator<String> iterator1 = jsonObject2.keys();
            while (iterator1.hasNext()) {
                String key = iterator1.next();
                JSONObject jsonObject3 = jsonObject2.getJSONObject(key);
                JsonAccount jsonAccount = new JsonAccount();
                jsonAccount.setJson(jsonObject3);
                accountHashMap.put(key, jsonAccount);
            }
        }
        count = json.optLong("count");
        // has() then getJSONArray: a missing key skips the section, but a present key whose value
        // is not an array throws.
        if(json.has("itemList")){
            JSONArray asJsonArray= json.getJSONArray("itemList");
            for (int i = 0; i < asJsonArray.length(); i++) {
                JSONObject jsonObject1 = asJsonArray.getJSONObject(i);
                JsonItem jsonItem = new JsonItem();
                jsonItem.setJson(jsonObject1);
                jsonItems.add(jsonItem);
            }
        }
        if(json.has("types")){
            JSONArray asJsonArray=json.getJSONArray("types");
            for (int i = 0; i < asJsonArray.length(); i++) {
                // Unlike the other loops, this one uses optJSONObject, so a non-object entry
                // becomes null here instead of throwing at this point.
                JSONObject asJsonObject = asJsonArray.optJSONObject(i);
                JsonOrderType jsonOrderType = new JsonOrderType();
                jsonOrderType.setJson(asJsonObject);
                types.add(jsonOrderType);
            }
        }
        if(json.has("order_status")){
            JSONArray asJsonArray= json.getJSONArray("order_status");
            for (int i = 0; i < asJsonArray.length(); i++) {
                JSONObject jsonObject1 = asJsonArray.getJSONObject(i);
                JsonSelectItem selectItem = new JsonSelectItem();
                selectItem.setJson(jsonObject1);
                selectItems.add(selectItem);
            }
        }
        if(json.has("po_order_status")){
            JSONArray asJsonArray= json.getJSONArray("po_order_status");
            for (int i = 0; i < asJsonArray.length(); i++) {
                JSONObject jsonObject1 = asJsonArray.getJSONObject(i);
                JsonSelectItem selectItem = new JsonSelectItem();
                selectItem.setJson(jsonObject1);
                po_status.add(selectItem);
            }
        }
        if(json.has("ro_order_status")){
            JSONArray asJsonArray= json.getJSONArray("ro_order_status");
            for (int i = 0; i < asJsonArray.length(); i++) {
                JSONObject jsonObject1 = asJsonArray.getJSONObject(i);
                JsonSelectItem selectItem = new JsonSelectItem();
                selectItem.setJson(jsonObject1);
                ro_status.add(selectItem);
            }
        }
        // Orders are parsed last so that types, accountHashMap and the three status lists are
        // already filled when each order is resolved.
        if(json.has("orders")){
            JSONArray asJsonArray= json.getJSONArray("orders");
            for (int i = 0; i < asJsonArray.length(); i++) {
                JSONObject orderObject = asJsonArray.getJSONObject(i);
                JsonOrder jsonOrder = new JsonOrder();
                // Assigned before setJson so the order's own parsing can already see the type
                // list.
                jsonOrder.orderTypes=types;
                jsonOrder.setJson(orderObject);
                // When "accounts" has no entry for the order's accountId, accountName keeps
                // whatever setJson left.
                JsonAccount orderAccount = accountHashMap.get(jsonOrder.accountId);
                if (orderAccount != null) {
                    jsonOrder.accountName = orderAccount.name;
                }
                // Only one table is used: order_status when it has entries, otherwise po_status
                // for orders with isOrder set and ro_status for the rest. If the chosen table is
                // empty, statusName and statusId keep what setJson set.
                if(selectItems != null && !selectItems.isEmpty()) {
                    // The loop does not stop on a match, so with duplicate ids the last entry
                    // wins; for example, status 3 checked against ids 1, 3, 3 takes the name and
                    // special flag of the third entry.
                    for (int j = 0; j < selectItems.size(); j++) {
                        if (jsonOrder.status == selectItems.get(j).selectItemId) {
                            jsonOrder.statusName = selectItems.get(j).getSelectItemName();
                            jsonOrder.statusId = selectItems.get(j).getSpecialFlg();
                        }
                    }
                }
                else if(jsonOrder.isOrder){
                    if(po_status != null && !po_status.isEmpty()){
                        for (int j = 0; j < po_status.size(); j++) {
                            if (jsonOrder.status == po_status.get(j).selectItemId) {
                                jsonOrder.statusName = po_status.get(j).getSelectItemName();
                                jsonOrder.statusId = po_status.get(j).getSpecialFlg();
                            }
                        }
                    }
                }
                else {
                    if(ro_status!=null&&!ro_status.isEmpty()) {
                        for (int j = 0; j < ro_status.size(); j++) {
                            if (jsonOrder.status == ro_status.get(j).selectItemId) {
                                jsonOrder.statusName = ro_status.get(j).getSelectItemName();
                                jsonOrder.statusId = ro_status.get(j).getSpecialFlg();
                            }
                        }
                    }
                }

                // Computed after the account and status names are filled in, so the cached string
                // reflects the resolved values.
                jsonOrder.jsonString=jsonOrder.getOrderToString();
                jsonOrders.add(jsonOrder);
            }
        }
    }
}
