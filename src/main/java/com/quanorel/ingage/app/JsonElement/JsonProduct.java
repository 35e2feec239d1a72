/*
 * Maps one product record between server JSON, Android parcels and request bodies. setJson fills
 * the display fields and derives the order fields (unit price, count, discount percentage, total),
 * then keeps every raw key as a string in keyValue. getJsonObject sends keyValue back, with the
 * discount turned from a percentage into a fraction. getDetails and getString build display text
 * from the items list, and getDetails also reads keyValue, so both need setJson to have filled
 * them first. writeToParcel and readParcel must keep the same field order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonProduct extends JsonElementTitle {

    public static final String UNIT_PRICE = "unitPrice";

    public static final String QUANTITY = "quantity";

    public static final String DISCOUNT = "discount";

    public static final String PRICE_TOTAL = "priceTotal";

    public static final String COMMENT = "comment";

    public static final String ORDER_PRODUCT = "orderProduct";
    public String price;// "price"
    public String icon;// "url"
    public String unit;
    public int type;
    public int parentId;// "partnerId"
    public int childrenCount;
    public int select;// "selected"
    public String currencyUnit;// "currencyUnit"
    public boolean selected;
    public long productCount;// "productCount"
    public String priceForOrder;
    /**
     * Used when the JSON has neither quantity nor productCount; setJson also resets an empty count
     * to "1".
     */
    public String countForOrder = "1";
    /**
     * A percentage of the list price, so "100" means the order price equals the list price.
     */
    public String disCountForOrder = "100";
    public String totalForOrder;
    public String commentForOrder = "";
    public List<JsonItem> items = new ArrayList<>();
    /**
     * Every top-level key of the last setJson input, each value stored as its optString text.
     */
    public HashMap<String, String> keyValue = new HashMap<>();

    public long linkId;

    public String packNo = "";
    public String desc = "";

    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_PRODUCT = 1;
    public boolean deleting;
    public boolean isSelected = false;

    public String getPriceForOrder() {
        return priceForOrder;
    }

    public String getCountForOrder() {
        return countForOrder;
    }

    public String getDisCountForOrder() {
        return disCountForOrder;
    }

    public String getTotalForOrder() {
        return totalForOrder;
    }

    public String getCommentForOrder() {
        return commentForOrder;
    }

    /**
     * Builds a request body from keyValue with every value as a string, except discount, which is
     * divided by 100. Entries come in HashMap order. A discount that is not a number throws inside
     * the loop. That entry is left out, and the other entries are still put.
     */
    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        Iterator<Map.Entry<String, String>> iterator = keyValue.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                if (DISCOUNT.equals(entry.getKey())) {
                    // discount is kept as a percentage and sent as a fraction
                    BigDecimal b1 = new BigDecimal(entry.getValue());
                    BigDecimal b2 = new BigDecimal("100");
                    BigDecimal result = b1.divide(b2);
                    jsonObject.put(entry.getKey(),
                            ItemValueFormatter.formatPrice((Object) result.stripTrailingZeros().toPlainString()));
                } else {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;

    }

    public JsonProduct() {
        super();
    }

    /**
     * Joins one "name, maohao label, value, fenhao label" segment for each item not marked with
     * searchType 99 whose property name is in keyValue. The six order keys are skipped by the
     * empty branches.
     */
    public String getDetails() {
        String allDetails = "";
        {
            for (JsonItem item : items) {
                if (item.searchType != 99) {
                    String typeName = item.getEntryPropertyNameOnly();
                    if (ORDER_PRODUCT.equals(typeName)) {

                    } else if (UNIT_PRICE.equals(typeName)) {

                    } else if (QUANTITY.equals(typeName)) {

                    } else if (DISCOUNT.equals(typeName)) {

                    } else if (PRICE_TOTAL.equals(typeName)) {

                    } else if (COMMENT.equals(typeName)) {
                    } else {
                        if (keyValue.containsKey(item.getEntryPropertyNameOnly())) {
                            // Side effect: the item's own itemValue is overwritten with the raw
                            // keyValue text before formatting.
                            item.itemValue = keyValue.get(item.getEntryPropertyNameOnly());
                            // An empty value adds nothing, so the item is left out of the text
                            // instead of showing a bare label.
                            allDetails += TextUtils.isEmpty(item.itemValue) ? "" : item.itemName
                                    + LabelUtils.getLabelFromApp(R.string.maohao)
                                    + ItemValueFormatter.formatItemValue(item)
                                    + LabelUtils.getLabelFromApp(R.string.fenhao);
                        }
                    }

                }

            }
        }

        return allDetails;
    }

    /**
     * 用typeName获得value
     */
    public String getString(String typeName) {
        String result = "";
        {
            for (JsonItem item : items) {
                if (typeName.equals(item.getEntryPropertyName())) {
                    result = ItemValueFormatter.formatItemValue(item);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first; readParcel reads them back in the same place.
        super.writeToParcel(dest, flags);
        dest.writeString(price);
        dest.writeString(icon);
        dest.writeString(unit);
        dest.writeInt(type);
        dest.writeInt(parentId);
        dest.writeInt(childrenCount);
        dest.writeInt(select);

        dest.writeString(currencyUnit);
        dest.writeInt(selected ? 1 : 0);
        dest.writeLong(productCount);
        dest.writeString(priceForOrder);
        dest.writeString(countForOrder);
        dest.writeString(disCountForOrder);
        dest.writeString(totalForOrder);
        dest.writeString(commentForOrder);
        // items and keyValue are written as whole collections. The matching reads create new
        // objects rather than filling the existing ones.
        dest.writeList(items);

        dest.writeMap(keyValue);

        dest.writeLong(linkId);
        dest.writeString(packNo);
        dest.writeString(desc);
    };

    @Override
    public void readParcel(Parcel in) {
        // Each read must match the write at the same position, or every later field is read
        // shifted.
        super.readParcel(in);
        price = in.readString();
        icon = in.readString();
        unit = in.readString();
        type = in.readInt();
        parentId = in.readInt();
        childrenCount = in.readInt();
        select = in.readInt();

        currencyUnit = in.readString();
        selected = in.readInt() == 1;
        productCount = in.readLong();
        priceForOrder = in.readString();
        countForOrder = in.readString();
        disCountForOrder = in.readString();
        totalForOrder = in.readString();
        commentForOrder = in.readString();
        items = in.readArrayList(JsonItem.class.getClassLoader());

        keyValue = in.readHashMap(String.class.getClassLoader());
        linkId = in.readLong();
        packNo = in.readString();
        desc = in.readString();
    };

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException {
        // The base fields are set first, so the product-specific keys below can override them.
        super.setJson(jsonObject);
        if (jsonObject.has("productId")) {
            id = jsonObject.optLong("productId");
        }
        // A zero from productId, or a missing productId, falls back to the generic id key.
        if (id == 0) {
            id = jsonObject.optLong("id");
        }
        // optString gives "" when productName is missing, so the name from super.setJson is
        // replaced even then.
        name = jsonObject.optString("productName");
        toString = name;
        icon = jsonObject.optString("url");
        price = jsonObject.optString("price");
        // The list price comes from price, then priceUnit, and finally "0", so the discount check
        // below always has a string to parse.
        if (TextUtils.isEmpty(price) && jsonObject.has("priceUnit")) {
            price = jsonObject.optString("priceUnit");
        }
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        unit = jsonObject.optString("unit");
        parentId = jsonObject.optInt("partnerId");
        childrenCount = jsonObject.optInt("childrenCount");
        type = jsonObject.optInt("type");
        linkId = jsonObject.optLong("opportunityProductId");
        // Records without opportunityProductId, or with a value of zero or less, use their own id
        // as the link.
        if (linkId <= 0) {
            linkId = jsonObject.optLong("id");
        }
        select = jsonObject.optInt("selected");
        currencyUnit = jsonObject.optString("currencyUnit");
        productCount = jsonObject.optLong("productCount");

        // A unitPrice key, even an empty one, wins over the list price; an empty result becomes
        // "0.00" before formatting.
        if (jsonObject.has("unitPrice")) {
            priceForOrder = jsonObject.optString("unitPrice");
        } else if (!TextUtils.isEmpty(price)) {
            priceForOrder = price;
        }
        if (TextUtils.isEmpty(priceForOrder)) {
            priceForOrder = "0.00";
        }
        priceForOrder = ItemValueFormatter.formatPrice(LabelUtils.parseNumber(priceForOrder));
        // quantity wins over productCount. If both are absent, countForOrder keeps its current
        // value, which starts as "1".
        if (jsonObject.has("quantity")) {
            countForOrder = jsonObject.optString("quantity");
        } else if (jsonObject.has("productCount")) {
            countForOrder = jsonObject.optString("productCount");
        }

        // Skipped when the list price is zero, which avoids dividing by zero; the discount then
        // stays at its current value. Example: price "200" and unitPrice "150" give 150/200 =
        // 0.75, times 100 = "75". A rounded quotient such as 1/3 keeps 10 places, giving
        // "33.33333333".
        if (LabelUtils.parseNumber(price).doubleValue() != 0.0) {
            // discount percentage of the order price against the list price
            disCountForOrder = new BigDecimal(priceForOrder.replace(",", "."))
                    .divide(new BigDecimal(price.replace(",", ".")), 10, BigDecimal.ROUND_HALF_DOWN)
                    .multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString();

        }
        if (TextUtils.isEmpty(countForOrder)) {
            countForOrder = "1";
        }
        countForOrder = ItemValueFormatter.formatPlain((Object) countForOrder);
        // An explicit discount fraction overrides the ratio computed above. For example, "0.8"
        // becomes "80", and getJsonObject divides it back to 0.8.
        if (jsonObject.has("discount")) {
            String discountString = jsonObject.optString("discount");
            if (!TextUtils.isEmpty(discountString)) {
                disCountForOrder = new BigDecimal(discountString.replace(",", "."))
                        .multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString();
            }
        }
        if (TextUtils.isEmpty(disCountForOrder)) {
            disCountForOrder = "100";
        }
        // Without priceTotal the total is count times order price. For example, "3" times "150"
        // gives "450", which is then formatted as a price.
        if (jsonObject.has("priceTotal")) {
            totalForOrder = jsonObject.optString("priceTotal");

        } else {
            totalForOrder = new BigDecimal(countForOrder.replace(",", "."))
                    .multiply(new BigDecimal(priceForOrder.replace(",", "."))).stripTrailingZeros().toPlainString();
        }
        totalForOrder = ItemValueFormatter.formatPrice((Object) totalForOrder);
        if (jsonObject.has("comment")) {
            commentForOrder = jsonObject.optString("comment");
        }
        packNo = jsonObject.optString("packNo");
        desc = jsonObject.optString("desc");

        // keyValue is cleared first, so keys from an earlier setJson call on this object do not
        // remain.
        Iterator<String> keys = jsonObject.keys();
        keyValue.clear();
        String key;
        String value;
        while (keys.hasNext()) {
            key = keys.next();
            value = jsonObject.optString(key);
            keyValue.put(key, value);
        }

    }

    public static final Parcelable.Creator<JsonProduct> CREATOR = new Creator<JsonProduct>() {
        @Override
        public JsonProduct createFromParcel(Parcel source) {
            JsonProduct product = new JsonProduct(source);
            return product;
        }

        @Override
        public JsonProduct[] newArray(int size) {
            return new JsonProduct[size];
        }
    };

    /**
     * Runs after the field initializers, so every default is replaced by the parcel's values.
     */
    JsonProduct(Parcel in) {
        readParcel(in);
    }
}
