/*
 * Parses an account-list response into JsonItems data plus a list of JsonHighSeaPool entries, and
 * carries both through an Android Parcel. Parsing and parcelling each run the superclass step
 * first and then handle highSeas, so the list always follows the inherited data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccountItems extends JsonItems {
    /**
     * setJsonBody and readParcel both append to this list without clearing it; it starts empty
     * from this initializer.
     */
    public ArrayList<JsonHighSeaPool> highSeas = new ArrayList<JsonHighSeaPool>();

    public JsonAccountItems() {
        super();
    }

    public JsonAccountItems(Parcel source) {
        super();
        readParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, so readParcel must read it back at the same position.
        dest.writeList(highSeas);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // readList fills the existing list in place, using JsonHighSeaPool's class loader to
        // rebuild each element.
        source.readList(highSeas, JsonHighSeaPool.class.getClassLoader());
    }

    public static final Creator<JsonAccountItems> CREATOR = new Creator<JsonAccountItems>() {

        @Override
        public JsonAccountItems createFromParcel(Parcel source) {
            return new JsonAccountItems(source);
        }

        @Override
        public JsonAccountItems[] newArray(int size) {
            return new JsonAccountItems[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        super.setJsonBody(json);
        // With no "highSeas" key the list is left as it was; otherwise each array element becomes
        // one JsonHighSeaPool, in array order.
        if (json.has("highSeas")) {
            JSONArray jsonArray = json.getJSONArray("highSeas");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject highSeaJson = jsonArray.getJSONObject(i);
                JsonHighSeaPool highSea = new JsonHighSeaPool();
                highSea.setJson(highSeaJson);
                highSeas.add(highSea);
            }
        }
    }
}
