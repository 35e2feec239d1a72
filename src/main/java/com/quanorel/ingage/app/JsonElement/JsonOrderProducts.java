/*
 * Parses an order's product list in two passes. The shared product item entries under
 * "orderProductItemList" come first, then each product under "products", and every shared entry is
 * appended to every product. The Parcel form carries only the two lists, written and read in the
 * same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrderProducts extends JsonBase {

    /**
     * Must be filled before products are parsed, because each product takes its entries from this
     * list at creation time.
     */
    public List<JsonItemValue> orderProductItemList = new ArrayList<JsonItemValue>();// order里面的产品的信息item
    
    public ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();// 产品信息
    
    public JsonOrderProducts() {
        super();
    }
    
    public JsonOrderProducts(Parcel src) {
        super();
        readParcel(src);
    }
    
    public static final Parcelable.Creator<JsonOrderProducts> CREATOR = new JsonOrderProductsCreator();
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(orderProductItemList);
        dest.writeList(products);
    }
    
    @Override
    public void readParcel(Parcel src) {
        super.readParcel(src);
        orderProductItemList = src.readArrayList(JsonItemValue.class.getClassLoader());
        products = src.readArrayList(JsonProduct.class.getClassLoader());
    }

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
        JSONArray array  = null;
        JSONObject item = null;

        if (json.has("orderProductItemList")) {
            JSONArray orderProductItemListArray = json
                    .getJSONArray("orderProductItemList");
            for (int i = 0; i < orderProductItemListArray.length(); i++) {
                // Elements must be JSON objects; otherwise the cast throws ClassCastException and
                // parsing stops with the lists partly filled.
                item = (JSONObject) orderProductItemListArray.get(i);
                JsonItemValue itemValue = new JsonItemValue();
                itemValue.setJson(item);
                orderProductItemList.add(itemValue);
            }
        }

        if (json.has("products")) {
            array = json.getJSONArray("products");
            for (int i = 0; i < array.length(); i++) {
                JSONObject productJson = array.getJSONObject(i);
                JsonProduct product = new JsonProduct();
                product.setJson(productJson);
                // Example: two products and three shared entries give each product the same three
                // JsonItemValue references, so changing one entry shows in both products.
                product.items.addAll(orderProductItemList);
                products.add(product);
            }
        }

    }
}
