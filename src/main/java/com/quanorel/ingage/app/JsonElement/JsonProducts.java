/*
 * Holds one page of products from a cursor-based list response. setJsonBody reads the hasMore flag
 * and turns each entry of the products array into a JsonProduct through its setJson. getList
 * exposes the page in the base element type, and the parcel methods add the list and the flag
 * after the superclass fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonProducts extends JsonCursorList {

    public boolean hasMore;
    public ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();

    public JsonProducts() {
        super();
    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Returns a new list on each call, so changes to it do not affect products.
        ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
        items.addAll(products);
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(products);
        dest.writeInt(hasMore ? 1 : 0);
    };

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // Fills the list that the field initializer created, which is still empty when called from
        // the parcel constructor.
        in.readList(products, JsonProduct.class.getClassLoader());
        hasMore = in.readInt() == 1;
    };

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // Missing or non-boolean hasMore reads as false.
        hasMore = jsonObject.optBoolean("hasMore");
        if (jsonObject.has("products")) {
            JSONArray jsonArray = jsonObject.getJSONArray("products");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                JsonProduct item = new JsonProduct();
                // A malformed entry throws JSONException out of the loop, and the products already
                // parsed stay in the list.
                item.setJson(json);
                products.add(item);
            }
        }
    }

    public static final Parcelable.Creator<JsonProducts> CREATOR = new Creator<JsonProducts>() {
        @Override
        public JsonProducts createFromParcel(Parcel source) {
            JsonProducts products = new JsonProducts(source);
            return products;
        }

        @Override
        public JsonProducts[] newArray(int size) {
            return new JsonProducts[size];
        }
    };

    JsonProducts(Parcel in) {
        readParcel(in);
    }
}
