/*
 * Models one inventory entry with a position, a product count total and an amount total, built
 * from a JSON object and passed around as a Parcelable. setJson reads the coordinates, name, id
 * and creation time, then takes the totals from a nested inventoryNum object when one is present.
 * writeToParcel and readParcel handle only this class's fields, without the base class's data, and
 * must list them in exactly the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWorkInventory extends JsonElementTitle {
    public double latitude;
    public double longitude;
    public String numberContent;
    public String moneyContent;
    public long updateTime;

    public JsonWorkInventory() {
    }

    public JsonWorkInventory(Parcel in) {
        readParcel(in);
    }

    /**
     * distance and distanceFloat are filled neither by setJson nor by the parcel methods, so an
     * instance rebuilt from a parcel has both at 0.
     */
    public int distance;
    public float distanceFloat;

    public long createTime;

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        // optDouble yields NaN, not 0, when a coordinate is missing.
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");
        name = json.optString("name");
        id = json.optLong("id");
        createTime = json.optLong("createdAt");
        if (json.has("inventoryNum")) {
            JSONObject inventoryJson = json.getJSONObject("inventoryNum");
            numberContent = inventoryJson.optString("sum_productNumber");
            moneyContent = inventoryJson.optString("sum_amountTotal");
            updateTime = inventoryJson.optLong("max_updatedAt");
        } else {
            // Without an inventoryNum object the totals fall back to zero strings, so in this case
            // these fields hold numeric text rather than an empty string; updateTime stays 0.
            numberContent = "0";
            moneyContent = "0.0";
            updateTime = 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(numberContent);
        dest.writeString(moneyContent);
        dest.writeLong(id);
        dest.writeLong(updateTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(createTime);
    }

    @Override
    public void readParcel(Parcel in) {
        name = in.readString();
        numberContent = in.readString();
        moneyContent = in.readString();
        id = in.readLong();
        updateTime = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        createTime = in.readLong();
    }

    public static final Parcelable.Creator<JsonWorkInventory> CREATOR = new Parcelable.Creator<JsonWorkInventory>() {
        public JsonWorkInventory createFromParcel(Parcel source) {
            return new JsonWorkInventory(source);
        }

        public JsonWorkInventory[] newArray(int size) {
            return new JsonWorkInventory[size];
        }
    };

}
